/*
 * Edits how one bill's amount is split among people. Each row is a SortableEntry with a selected
 * flag and a Share whose amount counts units of 1/scale. distributeEvenly, rescaleAmounts and the
 * two field handlers rewrite the shares, and updateSummary then shows how far the shares' sum is
 * from the bill total. getSelectedShares stamps payer and person ids onto the chosen shares. bill
 * must be set before the adapter is attached, because onAttachedToRecyclerView calls
 * updateSummary, which reads bill without a null check; detaching clears bill and items.
 */
package app.list;

import android.graphics.Color;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import app.cache.group.ActionRequest;
import app.recycler.ListAdapter;
import app.widget.ListHolder;
import app.ads.AdLoadRequest;
import app.billedit.BillEditFragment;
import app.bills.BillRecord;
import logging.ErrorLogger;
import app.shares.Share;
import app.summary.SummaryPresenter;
import app.views.SummaryView;

import java.util.ArrayList;
import java.util.Locale;

// 显示一览
public final class SplitAdapter extends ListAdapter<ListHolder> {
    // 费用信息
    public BillRecord bill;
    // 支付列表
    public final ArrayList items = new ArrayList<>();
    // 打开百分比栏位
    public boolean percentEditable = false;
    // 打开金额栏位
    public boolean amountEditable = false;
    public ActionRequest callbacks;
    /**
     * Where updateSummary writes the difference; while it is null the sum is still computed but no
     * text is shown.
     */
    public SummaryView summaryView;
    public AdLoadRequest adRequest;

    // 按选中项重新分摊金额
    public final void distributeEvenly() {
        // 可编辑时按原比例分摊
        if (amountEditable || percentEditable) {

            // Shares of the selected rows, collected again on each pass.
            ArrayList shares = new ArrayList<>();
            // 总金额
            long total = bill == null ? 0 : bill.getAmount();
            // 分母
            long scale = bill == null ? 100 : bill.getAmountDivisor();

            // Runs up to three passes. Each pass converts selected shares to the bill's scale,
            // spreads the total over them by weight, and stops once the rounded parts add up to
            // the total.
            long lastNon0 = scale;
            long accumulateAmt = 0;
            for (int i = 0; i < 3; i++) {
                accumulateAmt = 0;
                shares.clear();
                // 选中金额进行计，没选中为零
                for (Object item : items) {
                    SortableEntry e = (SortableEntry) item;
                    if(e.selected) {
                        // Converts to the bill's scale, e.g. 25 at scale 10 becomes 250 at scale
                        // 100; unselected rows are zeroed.
                        e.share.amount = e.share.amount * scale / e.share.scale;
                        e.share.scale = scale;
                        shares.add(e.share);
                    } else {
                        e.share.amount = 0;
                        e.share.scale = scale;
                    }
                    accumulateAmt += e.share.amount;
                }
                // 均摊之后再加起来
                long accumulateAmt2 = 0;
                for (Object item : shares) {
                    Share e = (Share) item;
                    // Each selected part becomes total × weight / sum of weights, rounded; e.g.
                    // total 1000 with weights 1 and 3 gives 250 and 750. If every weight is 0, the
                    // division is 0.0/0.0, which Math.round turns into 0.
                    e.amount = Math.round((total * 1.0 * e.amount * scale) / e.scale / accumulateAmt);
                    e.scale = scale;
                    accumulateAmt2 += e.amount;
                }
                // 总和与总金额一致时退出
                if (bill == null || accumulateAmt2 == bill.getAmount()) {
                    break;
                }
                // 为了均摊指定一个基准数字
                lastNon0 = accumulateAmt2 == 0 ? total : scale;
                // 金额为零的选中项置一个基准值
                for (Object item : items) {
                    // Zero selected rows are seeded with the whole total when every part came out
                    // 0, and otherwise with scale, i.e. 1.00 in currency. Example: two selected
                    // rows at 0 with total 1000 get 1000 each, so the next pass gives them 500 and
                    // 500.
                    SortableEntry e = (SortableEntry) item;
                    if(e.share.amount == 0 && e.selected) {
                        e.share.amount =  (lastNon0);
                    }
                }
            }
            try {
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // 选中项平均分配，未选中为零
            ArrayList shares = new ArrayList<>();
            for (Object item : items) {
                SortableEntry e = (SortableEntry) item;
                if (e.selected) {
                    shares.add(e.share);
                } else {
                    e.share.amount = 0;
                }
            }
            long total = bill == null ? 0 : bill.getAmount();
            long scale = bill == null ? 100 : bill.getAmountDivisor();

            for (Object item : shares) {
                Share e = (Share) item;
                // Each selected row gets round(total / count), e.g. 1000 over 3 gives 333 each;
                // the remainder is not handed out.
                e.amount = Math.round(total * 1.0 / shares.size());
                e.scale = (scale);
            }
            try {
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        updateSummary();
    }

    // 更新提示信息列表
    public final void updateSummary() {
        long sum = 0;
        long total = bill.getAmount();
        long scale = bill.getAmountDivisor();
        // A non-positive divisor is treated as 100, so the display below never divides by zero.
        if(scale <= 0) {
            scale = 100;
        }
        for (Object item : items) {
            SortableEntry e = (SortableEntry) item;
            // Each share is converted to the bill's scale before summing, so rows stored at other
            // scales add up correctly.
            sum += e.share.amount * scale / e.share.scale;
        }

        // 更新信息
        SummaryView summaryView = this.summaryView;
        if (summaryView != null) {
            long diff = sum - total;
            SummaryPresenter presenter = (SummaryPresenter) summaryView.presenter;
            double absDiff = Math.abs(diff);
            double divisor = scale;
            // diff is a whole number of units and divisor is at least 1, so the label clears only
            // when the sum matches the total exactly. A diff of 150 at scale 100 shows 1.50
            // followed by the bill's currency.
            TextView label = (TextView) summaryView.label;
            // 差额不足最小单位时不显示
            if (absDiff >= 1.0 / divisor) {
                double signedDiff = diff;
                label.setText(String.format(Locale.getDefault(), "%.2f %s", 1.0 * signedDiff / divisor, ((BillEditFragment) presenter.fragment).bill.getCurrency()));
                // Green when the shares exceed the bill, red when they fall short.
                if (signedDiff > 0.0) {
                    label.setTextColor(Color.GREEN);
                } else {
                    label.setTextColor(Color.RED);
                }
            } else {
                label.setText("");
            }
        }
    }

    // 总计
    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // 清除几个引用
        callbacks = null;
        bill = null;
        // Clearing items makes getItemCount return 0 until rows are added again.
        items.clear();
    }

    // 关联到列表时
    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // 更新信息栏位
        updateSummary();
    }

    // 重写重绘方法
    @Override
    public final void onBindViewHolder(ListHolder v, int position) {
        EditableHolder holder = (EditableHolder) v;
        // 设置一下position
        holder.position = holder.getBindingAdapterPosition();
        // 超出数据长度时显示按钮
        if (position >= items.size()) {
            // 操作按钮容
            holder.actionLayout.setVisibility(View.VISIBLE);
        } else {
            // 操作按钮容
            holder.actionLayout.setVisibility(View.GONE);
            // 内容部分
            holder.contentLayout.setVisibility(View.VISIBLE);
        }

        // The row is read by the holder's binding position, which the field handlers also use to
        // find this entry.
        SortableEntry e = (SortableEntry) items.get(holder.position);

        // 显示姓名
        holder.titleView.setText("" + e.person.firstName);
        // 显示标签
        holder.subtitleView.setText("" + e.person.lastName);

        holder.data = e;
        // 设置选中状态时暂停监听
        holder.suppressWatch = true;

        holder.checkBox.setChecked(e.selected);
        holder.suppressWatch = false;

        // 分摊信息
        Share share = e.share;

        // For a selected row, the percent field shows the share as a whole percent of the bill:
        // share 250 at scale 100 of a bill of 1000 at divisor 100 gives
        // round(250*100*100/100/1000) = 25.
        TextInputEditText weightField = holder.percentField;
        TextInputEditText amountField = holder.amountField;
        // 选中时显示实际数值
        if (e.selected) {
            // 显示具体的金额
            amountField.setText(share.getAmountText());
            // 显示百分比
            weightField.setText(String.format(Locale.getDefault(), "%d", Math.round((e.share.amount * 100.0 * bill.getAmountDivisor()) / e.share.scale / bill.getAmount())));
        } else {
            // Unselected rows show 0.00 and 0 whatever amount is stored.
            amountField.setText(String.format(Locale.getDefault(), "%.2f", 0.0));
            weightField.setText(String.format(Locale.getDefault(), "%d", 0));
        }

        // A failure here is logged, and binding continues.
        try {
            // 显示图标颜色
            holder.iconView.setColorFilter(e.person.getColor());
        } catch (Exception e1) {
            ErrorLogger.log(e1, new StringBuilder("PCA117: "), "exampleCodePPA");
        }

        // Each field is editable only in its own mode and fades to 0.3 alpha while the other mode
        // is on; with both flags off, both fields are read-only at full opacity.
        weightField.setEnabled(percentEditable);
        weightField.setActivated(percentEditable);
        weightField.setClickable(percentEditable);
        weightField.setAlpha(!amountEditable ? 1 : 0.3f);
        amountField.setEnabled(amountEditable);
        amountField.setActivated(amountEditable);
        amountField.setClickable(amountEditable);
        amountField.setAlpha(!percentEditable ? 1 : 0.3f);
    }

    // 创建行视图
    @Override
    public final ListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载行布局
        View view = LayoutInflater.from(parent.getContext()).inflate(2131427483, parent, false);
        // 创建一个特殊holder
        EditableHolder holder = new EditableHolder(this, view);
        return holder;
    }

    // 按总金额重新缩放金额
    public final void rescaleAmounts() {
        // Sums the share amounts as stored, without converting scales.
        long sum = 0;
        // 原始的分单金额
        long total = bill == null ? 0 : bill.getAmount();
        // 求一求 求和
        for (Object item : items) {
            SortableEntry e = (SortableEntry) item;
            sum = sum + e.share.amount;
        }
        // 求和为0时重新分摊
        if (sum == 0) {
            // An all-zero split has no ratio to keep, so distributeEvenly rebuilds it.
            distributeEvenly();
        } else {
            // 如果不等于原值，就处理一把
            if (sum != total) {
                for (Object item : items) {
                    SortableEntry e = (SortableEntry) item;
                    // Scales each amount by total/sum in long arithmetic, truncating; e.g. amounts
                    // 1 and 2 with total 1000 become 333 and 666.
                    e.share.amount = e.share.amount * total / sum;
                }
            }
        }
        // Does not refresh the summary itself; only the distributeEvenly path does.
        notifyDataSetChanged();
    }

    // 取得已经选中的付款设置
    public final ArrayList getSelectedShares() {
        // Returns the rows' own Share objects, so later edits in the list also change them.
        ArrayList selected = new ArrayList<>();
        for (Object item : items) {
            SortableEntry e = (SortableEntry) item;
            Share share = e.share;
            if (e.selected) {
                // 付款人
                ArrayList payers = (ArrayList) bill.getPayerIds();
                // Every selected share gets the bill's first payer; with no payers, its payerId is
                // left as it was.
                if (payers.size() > 0) {
                    e.share.payerId = (Long) payers.get(0);
                }
                e.share.personId = (e.person.id);
                selected.add(e.share);
            }
        }
        return selected;
    }

    // 当栏位值变化的处理
    public static void onPercentChanged(SplitAdapter adapter, ListHolder v) {
        EditableHolder holder = (EditableHolder) v;
        try {
            TextInputEditText weightField = holder.percentField;
            TextInputEditText amountField = holder.amountField;

            CompoundButton checkBox = holder.checkBox;
            Editable editor = weightField.getText();
            // Only whole numbers parse. Text such as 12.5, or an empty field, throws
            // NumberFormatException, which the catch prints, and the share keeps its old amount.
            if (editor == null) return;
            // 输入的百分比
            double oldWeight = Integer.parseInt(editor.toString());
            // 取出对应数据
            SortableEntry e = (SortableEntry) adapter.items.get(holder.position);
            // 重新计算加权金额
            e.share.amount = Math.round(oldWeight * adapter.bill.getAmount() / 100.0);
            // 金额的分辨率
            e.share.scale = (adapter.bill.getAmountDivisor());
            // For example, 25 percent of a bill of 1000 sets amount 250 at the bill's divisor.
            long changed = e.share.amount;

            // 显示金额
            amountField.setText(e.share.getAmountText());

            // 同步选中状态
            if(checkBox.isChecked() == (changed == 0)) {
                // Keeps the checkbox checked exactly when the amount is nonzero, and calls
                // setChecked only when the state differs.
                checkBox.setChecked(changed != 0);
            }

            adapter.updateSummary();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 当栏位值变化的处理
    public static void onAmountChanged(SplitAdapter adapter, ListHolder v) {
        EditableHolder holder = (EditableHolder) v;
        try {
            TextInputEditText weightField = holder.percentField;
            TextInputEditText amountField = holder.amountField;

            CompoundButton checkBox = holder.checkBox;
            Editable editor = amountField.getText();
            if (editor == null) return;
            // 取出相关的数据
            SortableEntry e = (SortableEntry) adapter.items.get(holder.position);
            if (e == null) return;
            // 更新金额
            e.share.setAmountText(editor.toString());
            // 换算到账单的分母
            long scale = e.share.scale;
            // Converts to the bill's divisor before taking the percent: a share of 25 at scale 10
            // becomes 250 at divisor 100, which is 25 percent of a bill of 1000.
            long amt = e.share.amount * adapter.bill.getAmountDivisor() / scale;
            double weight = 100.0 * (double) amt / adapter.bill.getAmount();
            // 显示百分比
            weightField.setText(String.format(Locale.getDefault(), "%d", Math.round(weight)));

            // As above, the row stays checked exactly when the converted amount is nonzero.
            if(checkBox.isChecked() == (amt == 0)) {
                checkBox.setChecked(amt != 0);
            }
            // 更新一把
            adapter.updateSummary();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
