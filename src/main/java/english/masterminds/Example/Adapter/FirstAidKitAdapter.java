/*
 * Binds a list of first aid kit items to a RecyclerView, showing only each item's name in a
 * row_kit_item layout, with no click handling on the rows.
 */
package english.masterminds.Example.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import english.masterminds.Example.Item.ItemFirstAidKit;
import english.masterminds.firstaid.R;

import java.util.ArrayList;

public class FirstAidKitAdapter extends RecyclerView.Adapter<FirstAidKitAdapter.ViewHolder> {

    private Context context;
    private ArrayList<ItemFirstAidKit> data;

    /**
     * Keeps the passed list itself, so the caller's later changes show once the caller notifies
     * the adapter.
     */
    public FirstAidKitAdapter(Context context, ArrayList<ItemFirstAidKit> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,  int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_kit_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ItemFirstAidKit getdata = data.get(position);

        holder.txt_name.setText(getdata.getName());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The row shows only the item's name, and the item's other data is not bound here.
         */
        TextView txt_name;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_name = itemView.findViewById(R.id.txt_name);
        }
    }
}
