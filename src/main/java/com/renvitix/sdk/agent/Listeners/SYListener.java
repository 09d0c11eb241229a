/*
 * Sends each SDK callback on to every registered sub listener, in the order they were added, after
 * posting the work to the UI thread of Unity's current activity. When LogUtil.isShowLog is set it
 * also shows a toast with the action and JSON.
 */
package com.renvitix.sdk.agent.Listeners;

import android.widget.Toast;

import com.dallania.sdkbridge.util.LogUtil;
import com.telvonix.sdk.unity.ITPFListener;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

public class SYListener  implements ITPFListener
{
    /**
     * A listener added twice is called twice, and remove drops only the first match. Changing this
     * list from inside a sub listener's callback makes the ArrayList iterator throw.
     */
    public List<ITPFListener> subListener = new ArrayList<>();

    public void AddSubListener(ITPFListener listener)
    {
        subListener.add(listener);
    }

    public void ClearListener()
    {
        subListener.clear();
    }

    public void RemoveSubListener(ITPFListener listener)
    {
        subListener.remove(listener);
    }

    @Override
    public void sendCallback(final String action, final String json)
    {
        //在UI线程上把回调分发给所有子监听
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(LogUtil.isShowLog) {
                    Toast.makeText(UnityPlayer.currentActivity,"sendCallback "+ action +"," + json, Toast.LENGTH_SHORT).show();
                }
                for(ITPFListener listener:subListener)
                {
                    listener.sendCallback(action,json);
                }
            }
        });
    }
}
