/*
 * Shows a list of HelplineModel entries as rows, each showing the entry's Name. The list is held
 * by reference, so getCount and getView read it as it stands at each call.
 */
package adapter;

import britenex.services.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import model.HelplineModel;

public class HelplineListAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;

    ArrayList<HelplineModel> helpline;

    public HelplineListAdapter(Context context, ArrayList<HelplineModel> helpline) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.helpline = helpline;
    }

    @Override
    public int getCount() {
        return helpline.size();
    }

    @Override
    public Object getItem(int position) {
        return helpline.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids follow list order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call; with a null parent, the root's layout parameters
        // from the XML are not applied.
        LinearLayout listItem = (LinearLayout) this.inflater.inflate(R.layout.service_detail_list_item, null);
        TextView title = (TextView) listItem.findViewById(R.id.tvString);
        title.setText(helpline.get(position).Name );
        return listItem;
    }
}
