/*
 * Binds a list of RealTimeDataBean rows into item_realtime_data views. The list is kept by
 * reference, so getItemCount and each bind read its current contents, and changes to it appear
 * once the adapter is notified. Each bind sets every view of the holder, so a recycled row never
 * keeps another row's extras or online text.
 */
package com.norvotia.fbnfcaction.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvotia.fbnfcaction.R;
import com.norvotia.fbnfcaction.bean.RealTimeDataBean;

import java.util.List;

/**
 * 实时数据列表：名称、值、附加值1/2（有内容时显示）和在线状态。
 */
public class DeviceRealTimeDataAdapter extends RecyclerView.Adapter<DeviceRealTimeDataAdapter.ViewHolder> {
    /**
     * Indexed by the online code, where 0, 1 and 2 each pick a label.
     */
    private static final String[] ONLINE_STATES = {"离线", "在线", "无信号"};
    private final Context context;
    private final List<RealTimeDataBean> data;

    public DeviceRealTimeDataAdapter(Context context, List<RealTimeDataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_realtime_data, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RealTimeDataBean bean = data.get(position);
        holder.tvName.setText(bean.getName());
        holder.tvValue.setText(bean.getRealTimeValue());
        setOptional(holder.tvValue1, bean.getValue1());
        setOptional(holder.tvValue2, bean.getValue2());
        int online = bean.getOnline();
        // The bounds check turns unknown codes into blank text: online 1 gives the second label,
        // while -1 or 3 give empty text instead of throwing ArrayIndexOutOfBoundsException.
        holder.tvOnline.setText(online >= 0 && online < ONLINE_STATES.length ? ONLINE_STATES[online] : "");
    }

    /**
     * Sets visibility both ways. Null or empty text hides the view as GONE, so the row closes the
     * gap, and any other text shows it. A recycled view that was hidden for one row therefore
     * reappears for the next.
     */
    private static void setOptional(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvValue;
        final TextView tvValue1;
        final TextView tvValue2;
        final TextView tvOnline;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvValue = itemView.findViewById(R.id.tv_value);
            tvValue1 = itemView.findViewById(R.id.tv_value1);
            tvValue2 = itemView.findViewById(R.id.tv_value2);
            tvOnline = itemView.findViewById(R.id.tv_online);
        }
    }
}
