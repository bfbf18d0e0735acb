/*
 * Binds DeviceParam items into item_params rows and reports taps to two optional listeners. The
 * selection flag lives on the DeviceParam itself, so it survives view recycling and is what the
 * next bind shows. The adapter keeps the caller's list by reference and never adds or removes
 * items; it changes only their selected flag. A listener may be set at any time, because each
 * click reads the field when it fires and skips a null listener.
 */
package com.norvotia.fbnfcaction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvotia.fbnfcaction.R;
import com.norvotia.fbnfcaction.bean.DeviceParam;

import java.util.List;
import java.util.Map;

/**
 * 参数列表：勾选框、参数描述、参数值（值为某个选项的键时显示该选项的名称）。
 * 点击勾选框切换选中状态并回调 OnSelectListener，点击值回调 OnEditTextValueListener。
 */
public class ParamsAdapter extends RecyclerView.Adapter<ParamsAdapter.ViewHolder> {
    private final Context context;
    private final List<DeviceParam> params;
    private OnSelectListener onSelectListener;
    private OnEditTextValueListener onEditTextValueListener;

    public ParamsAdapter(Context context, List<DeviceParam> params) {
        this.context = context;
        this.params = params;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setOnEditTextValueListener(OnEditTextValueListener onEditTextValueListener) {
        this.onEditTextValueListener = onEditTextValueListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_params, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DeviceParam param = params.get(position);
        // Set on every bind because a reused holder may still show another item's state.
        holder.imgSelect.setSelected(param.isSelect());
        holder.tvDescription.setText(param.getDescription());
        holder.tvValue.setText(valueText(param));
        // The flag is flipped before the listener runs, so select receives the param already in
        // its new state. This handler does not rebind the row itself.
        holder.imgSelect.setOnClickListener(v -> {
            param.setSelected(!param.isSelect());
            if (onSelectListener != null) {
                onSelectListener.select(position, param);
            }
        });
        holder.tvValue.setOnClickListener(v -> {
            if (onEditTextValueListener != null) {
                onEditTextValueListener.textValue(position, param);
            }
        });
    }

    /**
     * Shows an option's name when the value equals that option's key written as decimal text; the
     * first match in list order wins. For example, options [{0:"Off"}, {1:"On"}] with value "1"
     * give "On", while value "7", or no option list at all, gives the raw value.
     */
    private static String valueText(DeviceParam param) {
        if (param.getOptionList() != null) {
            for (Map<Integer, String> option : param.getOptionList()) {
                for (Map.Entry<Integer, String> entry : option.entrySet()) {
                    if (String.valueOf(entry.getKey()).equals(param.getValue())) {
                        return entry.getValue();
                    }
                }
            }
        }
        return param.getValue();
    }

    @Override
    public int getItemCount() {
        return params.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imgSelect;
        final TextView tvDescription;
        final TextView tvValue;

        ViewHolder(View itemView) {
            super(itemView);
            imgSelect = itemView.findViewById(R.id.img_select);
            tvDescription = itemView.findViewById(R.id.tv_description);
            tvValue = itemView.findViewById(R.id.tv_value);
        }
    }

    public interface OnSelectListener {
        void select(int position, DeviceParam deviceParam);
    }

    public interface OnEditTextValueListener {
        void textValue(int position, DeviceParam deviceParam);
    }
}
