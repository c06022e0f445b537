/*
 * Binds a list of display items to rows that show a title, an answer text and a toggle button. The
 * adapter keeps the caller's list by reference, so a caller that changes that list must call
 * notifyDataSetChanged. setItems swaps in a new list and refreshes. Rows are reused through
 * convertView, and each bind installs a click listener that flips the item's flag and rewrites
 * that row's texts directly.
 */
package cn.valleria.discovery.ask;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

public class AskItemAdapter extends BaseAdapter {
    private List<? extends AskDisplayItem> items;
    private LayoutInflater inflater;

    public AskItemAdapter(Context context, List<? extends AskDisplayItem> items) {
        this.items = items;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public List<? extends AskDisplayItem> getItems() {
        return items;
    }

    public void setItems(List<? extends AskDisplayItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getItemId();
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        if(convertView == null) {
            // Inflating with a null parent means the row root's layout params are not applied.
            convertView = inflater.inflate(LayoutRes.itemLayout, null);
        }
        TextView titleView = (TextView) convertView.findViewById(IdRes.titleText);
        final AskDisplayItem item = (AskDisplayItem) getItem(position);
        titleView.setText(item.getTitle());
        final TextView tv = (TextView) convertView.findViewById(IdRes.answerText);
        // A true flag selects the hidden label and the button text 显示; a false flag selects the
        // answer and 隐藏.
        tv.setText(item.isVisible() ?
                item.getHiddenLabel() : item.getAnswer());
        final Button btn = (Button) convertView.findViewById(IdRes.toggleButton);
        btn.setText(item.isVisible() ? "显示" : "隐藏");
        // Replacing the listener on every bind ties a recycled row to its current item rather than
        // to the item it showed before.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is stored in the item, so later rebinds keep this state without an
                // adapter notification.
                item.setVisible(!item.isVisible());
                tv.setText(item.isVisible() ?
                        item.getHiddenLabel() : item.getAnswer());
                btn.setText(item.isVisible() ? "显示" : "隐藏");
            }
        });
        return convertView;
    }
}
