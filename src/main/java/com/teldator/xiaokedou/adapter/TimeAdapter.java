/*
 * Backs a list of up to seven time-range rows. Each row shows a numbered label plus an
 * "HH:MM-HH:MM" range, which the user edits in a four-picker dialog or removes with a delete icon.
 * Three parallel lists hold the state: labels, bare ranges, and per-row maps whose "text" entry
 * getView displays. count tracks how many rows are shown. add appends a default row, delete
 * renumbers the remaining labels, and the dialog's confirm button rewrites one row in place.
 */
package com.teldator.xiaokedou.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TextView;

import com.teldator.xiaokedou.R;
import com.teldator.xiaokedou.View.MyListView;
import com.zhy.autolayout.utils.AutoUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements NumberPicker.Formatter so the dialog's pickers display zero-padded two-digit values.
 */
public class TimeAdapter extends BaseAdapter implements NumberPicker.Formatter {
    private Context mcontext;
    /**
     * Row count reported to the list; add caps it at 7, and getView indexes timelist by position,
     * so it has to stay in step with the lists' sizes.
     */
    private int count;
    ScrollView msv;
    private MyListView mmyListView;
    private boolean isGone = false;
    private int total;
    private int type = 1;
    private boolean isfirst = true;
    /**
     * Bare ranges such as "08:05-17:30", index-aligned with countimelist and timelist.
     */
    private List<String> detailtimelist;
    private List<String> countimelist;
    private int itemHeight;
    private List<Map<String, Object>> timelist;

    public TimeAdapter(Context c) {

        mcontext = c;
        count = 0;
        timelist = new ArrayList<Map<String, Object>>();
        countimelist = new ArrayList<String>();
        detailtimelist = new ArrayList<String>();
    }


    @Override
    public int getCount() {
        return count;
    }

    /**
     * When count is 0 the three lists are emptied first, so a new round of adds starts from index
     * 0.
     */
    public void add() {
        if (count == 0) {
            timelist.clear();
            countimelist.clear();
            detailtimelist.clear();
        }
        // A call at seven rows changes nothing and does not notify. At count 2 it becomes 3,
        // adding label "时间段3: " and range "00:00-00:00" at index 2.
        if (count < 7) {
            ++count;
            countimelist.add(count - 1, "时间段" + count + ": ");
            detailtimelist.add(count - 1, "00:00" + "-" + "00:00");
            Map<String, Object> map = new HashMap<>();
            map.put("text", countimelist.get(count - 1) + detailtimelist.get(count - 1));
            timelist.add(count - 1, map);
            Log.d("detailtimelist", "" + detailtimelist.size());
            notifyDataSetChanged();
        }
    }


    /**
     * Only the range entry is removed directly. Labels and display maps are rebuilt from the
     * remaining ranges, so deleting index 1 of three rows leaves rows labelled 1 and 2.
     */
    public void delete(int positon) {

        --count;
        detailtimelist.remove(positon);
        countimelist.clear();
        timelist.clear();
        for (int i = 0; i < detailtimelist.size(); i++) {
            countimelist.add(i, "时间段" + (i + 1) + ": ");
            Map<String, Object> map = new HashMap<>();
            map.put("text", countimelist.get(i) + detailtimelist.get(i));
            timelist.add(i, map);

        }
        for (int i = 0; i < detailtimelist.size(); i++) {
            Log.d("detailtimelist", detailtimelist.size() + "//" + detailtimelist.get(i));
        }
        notifyDataSetChanged();

    }

    @Override
    public Object getItem(int position) {
        // Rows carry no item object; their data lives in the adapter's lists.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Cached child views, stored as the row view's tag so recycled rows skip findViewById.
     */
    public class ViewHolder {
        public TextView mtime;
        public ImageView mdelete;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_time, parent, false);
            holder.mtime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.mdelete = (ImageView) convertView.findViewById(R.id.iv_del);
            convertView.setTag(holder);
            // Scaling by the autolayout library runs once per newly inflated row; recycled views
            // keep their scaled sizes.
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        // With no rows, timelist may be empty, so the text is only read when count is nonzero.
        if (count != 0) {
            holder.mtime.setText((String) timelist.get(position).get("text"));
        }
        // Listeners are reattached on every bind because a recycled view can now represent a
        // different position; each listener captures this call's final position.
        holder.mdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete(position);
            }
        });

        holder.mtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(mcontext, R.style.AlertDialogStyle);
                LayoutInflater inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View timedialog = inflater.inflate(
                        R.layout.dialog_time2, null);

                final NumberPicker numberPicker1 = (NumberPicker) timedialog.findViewById(R.id.num1);
                final NumberPicker numberPicker2 = (NumberPicker) timedialog.findViewById(R.id.num2);
                final NumberPicker numberPicker3 = (NumberPicker) timedialog.findViewById(R.id.num3);
                final NumberPicker numberPicker4 = (NumberPicker) timedialog.findViewById(R.id.num4);
                // Pickers 1 and 2 are the start hour and minute, 3 and 4 the end hour and minute;
                // their minimum stays at NumberPicker's default of 0.
                numberPicker1.setMaxValue(23);
                numberPicker2.setMaxValue(59);
                numberPicker3.setMaxValue(23);
                numberPicker4.setMaxValue(59);
                numberPicker1.setFormatter(TimeAdapter.this);
                numberPicker2.setFormatter(TimeAdapter.this);
                numberPicker3.setFormatter(TimeAdapter.this);
                numberPicker4.setFormatter(TimeAdapter.this);
                setNumberPickerDividerColor(numberPicker1);
                setNumberPickerDividerColor(numberPicker2);
                setNumberPickerDividerColor(numberPicker3);
                setNumberPickerDividerColor(numberPicker4);

                // Blocking descendant focus keeps the picker's inner text field from taking focus,
                // so values change only by scrolling.
                numberPicker1.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                numberPicker2.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                numberPicker3.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                numberPicker4.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                Button button = (Button) timedialog.findViewById(R.id.check);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row's TextView is updated directly, with no notifyDataSetChanged.
                        // Picks 8, 5, 17, 30 show "时间段N: 08:05-17:30".
                        holder.mtime.setText("时间段" + (position + 1) + ": " + changeTwoValue(numberPicker1) + ":" + changeTwoValue(numberPicker2) + "-" + changeTwoValue(numberPicker3) + ":" + changeTwoValue(numberPicker4));
                        // Removing and re-adding at the same index replaces the entry while
                        // keeping every list's length and alignment.
                        detailtimelist.remove(position);
                        detailtimelist.add(position, changeTwoValue(numberPicker1) + ":" + changeTwoValue(numberPicker2) + "-" + changeTwoValue(numberPicker3) + ":" + changeTwoValue(numberPicker4));
                        timelist.remove(position);
                        Map<String, Object> map = new HashMap<>();
                        // The display text reuses the row's existing label from countimelist.
                        map.put("text", countimelist.get(position) + detailtimelist.get(position));
                        timelist.add(position, map);
                        dialog.dismiss();
                    }
                });

                Button buttoncancel = (Button) timedialog.findViewById(R.id.cancel);
                buttoncancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });


                dialog.setContentView(timedialog);
                dialog.show();

            }
        });


        return convertView;
    }

    /**
     * Pads single digits: 7 becomes "07", while 12 stays "12".
     */
    @Override
    public String format(int value) {
        String tmpStr = String.valueOf(value);
        if (value < 10) {
            tmpStr = "0" + tmpStr;
        }
        return tmpStr;
    }

    /**
     * Uses reflection to find NumberPicker's declared "mSelectionDivider" field and replace it
     * with a solid colour. If the field is absent, the loop ends with no change, and exceptions
     * are only printed.
     */
    private void setNumberPickerDividerColor(NumberPicker numberPicker) {
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(numberPicker, new ColorDrawable(mcontext.getResources().getColor(R.color.linegreen)));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * Same padding rule as format, applied to the picker's current value to build the stored range
     * text.
     */
    public String changeTwoValue(NumberPicker np) {
        String s = String.valueOf(np.getValue());
        if (s.length() < 2) {
            s = "0" + s;
        }
        return s;
    }

    /**
     * Returns the adapter's own list rather than a copy, so the caller sees later edits and any
     * change it makes alters the adapter's state.
     */
    public List<String> getDetailtimelist() {
        return detailtimelist;
    }
}
