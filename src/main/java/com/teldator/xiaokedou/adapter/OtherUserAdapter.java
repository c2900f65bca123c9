package com.teldator.xiaokedou.adapter;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * Family and white-list numbers of a card: the same "phone" and "ident" rows as MainUserAdapter.
 */
public class OtherUserAdapter extends MainUserAdapter {

    public OtherUserAdapter(List<Map<String, Object>> list, Context context) {
        super(list, context);
    }
}
