package com.teldator.xiaokedou.adapter;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * Authorised second users of a card: the same "phone" and "ident" rows as MainUserAdapter.
 */
public class SecondUserAdapter extends MainUserAdapter {

    public SecondUserAdapter(List<Map<String, Object>> list, Context context) {
        super(list, context);
    }
}
