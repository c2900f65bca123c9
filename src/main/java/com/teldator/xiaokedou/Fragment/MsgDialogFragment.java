/*
 * Shows a confirm/cancel dialog with no title bar. Confirm dismisses it and hands the int argument
 * "position" to the host activity through CheckDeleteListener; cancel only dismisses. The host
 * activity must implement that interface and the caller must set arguments, or the confirm tap
 * throws.
 */
package com.teldator.xiaokedou.Fragment;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.teldator.xiaokedou.R;

public class MsgDialogFragment extends DialogFragment {
    private Button mbtn_check;
    private Button mbtn_cancel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window =   getDialog().getWindow();
        // The title feature is dropped before the view is added; the transparent background leaves
        // only the inflated layout drawn, and MATCH_PARENT stretches it across the screen.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_msg_dia,(ViewGroup)window.findViewById(android.R.id.content),false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mbtn_check = (Button) view.findViewById(R.id.btn_check);
        mbtn_cancel = (Button) view.findViewById(R.id.btn_cancel);

        mbtn_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before the callback; getInt gives 0 when "position" was never put into
                // the arguments.
                MsgDialogFragment.this.dismiss();
                CheckDeleteListener checkDeleteListener = (CheckDeleteListener) getActivity();
                checkDeleteListener.onCheckDeleteListener(getArguments().getInt("position"));
            }
        });

        mbtn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MsgDialogFragment.this.dismiss();

            }
        });
    }

    public interface CheckDeleteListener {
        void onCheckDeleteListener(int position);
    }
}
