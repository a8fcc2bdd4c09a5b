/*
 * Adapts a shared list of ServiceAction objects to a list view, with one row per action that shows
 * only its Name. Count and item lookups read the constructor's list directly, so later changes to
 * that list appear when the view redraws, and item ids are just positions.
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

import model.ServiceAction;

public class ServiceListAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;

    ArrayList<ServiceAction> actions;

    public ServiceListAdapter(Context context, ArrayList<ServiceAction> actions) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.actions = actions;
    }

    @Override
    public int getCount() {
        return actions.size();
    }

    @Override
    public Object getItem(int position) {
        return actions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call because convertView is never reused, and the null
        // root means no parent layout params are applied.
        LinearLayout listItem = (LinearLayout) this.inflater.inflate(R.layout.service_detail_list_item, null);
        TextView title = (TextView) listItem.findViewById(R.id.tvString);
        title.setText(actions.get(position).Name);
        return listItem;
    }
}
