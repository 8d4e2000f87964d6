/*
 * Binds month names to inflated month_item text views and keeps one selected position. A click
 * records the item's current position, rebinds every row so that only that row is highlighted, and
 * passes the position to onMonthClickListener.
 */
package compass;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valrolio.celestialcompass.R;

/**
 * The month list: one item a name, the one at {@code selectedPosition} highlighted.
 */
public class MonthsAdapter extends RecyclerView.Adapter<MonthsAdapter.Holder> {

    public final Context context;
    public final String[] monthNames;

    /**
     * -1 matches no position, so no row is highlighted until a month is chosen or this field is
     * set.
     */
    public int selectedPosition = -1;

    public OnMonthClickListener onMonthClickListener;

    public MonthsAdapter(Context context, String[] monthNames) {
        this.context = context;
        this.monthNames = monthNames;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.month_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        TextView item = (TextView) holder.itemView;
        item.setText(monthNames[position]);
        boolean selected = position == selectedPosition;
        item.setSelected(selected);
        item.setBackgroundColor(ContextCompat.getColor(context, selected ? R.color.month_selected : R.color.month));
        item.setTextColor(selected ? Color.BLACK : Color.WHITE);
        // The position is read from the holder at click time rather than captured at bind time, so
        // it stays right if items shift without a rebind.
        item.setOnClickListener(v -> {
            selectedPosition = holder.getBindingAdapterPosition();
            // Rebinding every row clears the old row's highlight. onMonthClickListener must
            // already be set here, because it is called without a null check.
            notifyDataSetChanged();
            onMonthClickListener.onMonthClick(selectedPosition);
        });
    }

    @Override
    public int getItemCount() {
        return monthNames.length;
    }

    public interface OnMonthClickListener {
        void onMonthClick(int position);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
