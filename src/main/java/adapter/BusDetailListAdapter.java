/*
 * Binds cursor rows with Tripname, bus_type, Starting_Time and Price columns into list items.
 * newView inflates the item layout once and stores a holder of its text views as the view's tag.
 * bindView runs for every row, including recycled views, reads that tag back and fills the views
 * from the cursor's current row. A view must therefore come from newView before bindView sees it.
 */
package adapter;

import britenex.services.R;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

public class BusDetailListAdapter extends CursorAdapter {

    private boolean[] expandedArray;

    public BusDetailListAdapter(Context context, Cursor cursor) {
        super(context, cursor);
        // Needs a non-null cursor; the array length is fixed at the row count the cursor has at
        // construction.
        expandedArray = new boolean[cursor.getCount()];
    }

    /**
     * Keeps the looked-up child views so bindView does not call findViewById for every row.
     */
    public class BusDetailViewHolder {
        public TextView tripname;
        public TextView bus_type;
        public TextView starting_time;
        public TextView price;
        public TextView tvInr;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.service_list_item, parent, false);
        BusDetailViewHolder holder = new BusDetailViewHolder();
        holder.tripname = (TextView) view.findViewById(R.id.tripname);
        holder.bus_type = (TextView) view.findViewById(R.id.bus_type);
        holder.starting_time = (TextView) view.findViewById(R.id.starting_time);
        holder.price = (TextView) view.findViewById(R.id.price);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        BusDetailViewHolder holder = (BusDetailViewHolder) view.getTag();
        // getColumnIndexOrThrow throws IllegalArgumentException if the cursor lacks a column, so
        // the query must supply these exact names.
        holder.tripname.setText(cursor.getString(
                cursor.getColumnIndexOrThrow("Tripname")));

        holder.bus_type.setText(cursor.getString(
                cursor.getColumnIndexOrThrow("bus_type")));

        holder.starting_time.setText(cursor.getString(
                cursor.getColumnIndexOrThrow("Starting_Time")));

        String bus_price = cursor.getString(
                cursor.getColumnIndexOrThrow("Price"));

        // A null or empty price hides the view with GONE, so it takes no space. Setting VISIBLE in
        // the other branch matters because a recycled view may have been hidden by an earlier row.
        if (bus_price != null && !bus_price.equalsIgnoreCase("")) {
            holder.price.setText(cursor.getString(
                    cursor.getColumnIndexOrThrow("Price")));
            holder.price.setVisibility(View.VISIBLE);
        } else
            holder.price.setVisibility(View.GONE);

    }
}
