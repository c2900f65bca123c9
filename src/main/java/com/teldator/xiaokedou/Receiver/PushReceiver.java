package com.teldator.xiaokedou.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.teldator.xiaokedou.Fragment.HomePageFragment;
import com.teldator.xiaokedou.Util.StaticUtils;
import com.teldator.xiaokedou.activity.PoliceActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Takes the push service's message broadcast (HomePageFragment.MESSAGE_RECEIVED_ACTION, guarded by
 * Manifest.permission.JPUSH_MESSAGE) to the screens. Its KEY_MESSAGE extra is
 * "kind,c_StuCode,lon,lat,address,way,time,battery,text": kind "d" is a position (LocEvent),
 * "power" a low battery (PowerEvent), any other kind (sos, monitor, movement) an alarm, which
 * also opens PoliceActivity. Power and alarm messages count as unread in StaticUtils.mesnum.
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent.getStringExtra(HomePageFragment.KEY_MESSAGE);
        String kind = message.split(",")[0];
        if (kind.equals("d")) {
            EventBus.getDefault().post(new LocEvent(message));
        } else if (kind.equals("power")) {
            StaticUtils.mesnum++;
            EventBus.getDefault().post(new PowerEvent(message));
        } else {
            StaticUtils.mesnum++;
            EventBus.getDefault().post(new PoliceEvent(message));
            Intent police = new Intent(context, PoliceActivity.class);
            police.putExtra("mess", message);
            police.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(police);
        }
    }
}
