/*
 * Wraps a voice facade of type FACADE_TYPE_AUDIO whose calls all run on the main thread. Each
 * method first checks that mFacade is non-null, then posts a task via TPFSdk.runOnMainThread that
 * forwards the call. The inherited no-argument init must run first to fill mFacade; init(String)
 * is a separate overload that only forwards the openId. Methods with an int result return 0 once
 * the task is posted and -1 when no facade is present, never the facade's own outcome.
 */
package com.telvonix.sdk.module;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.facade.IAudio;

public class TPFAudio extends TPFAbsModule<IAudio> {
    private static volatile TPFAudio instance;

    private TPFAudio() {
    }

    /**
     * The base class's check is private and invisible here, so this copy performs the same null
     * test on the inherited mFacade.
     */
    private boolean check() {
        return mFacade != null;
    }

    /**
     * 获取语音单例实例
     *
     * @return 语音单例实例
     */
    public static TPFAudio getInstance() {
        if (instance == null) {
            synchronized (TPFAudio.class) {
                if (instance == null) {
                    instance = new TPFAudio();
                }
            }
        }
        return instance;
    }

    @Override
    protected int getType() {
        return TPFDefine.FACADE_TYPE_AUDIO;
    }

    /**
     * 初始化
     *
     * @param openId openId
     * @return 0：已提交，-1：不可用
     */
    public int init(final String openId) {
        // The null test happens now, but the posted task reads mFacade again at the time it runs.
        if (!check()) {
            return -1;
        }
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.init(openId);
            }
        });
        // 0 means only that the task was submitted; whatever the facade's init does is not
        // reported back.
        return 0;
    }

    /**
     * 授权请求
     *
     * @param openId  openId
     * @param authKey 授权key
     * @return 0：已提交，-1：不可用
     */
    public int auth(final String openId, final String authKey) {
        // Returns -1 without posting anything when the facade is absent, matching init and unInit.
        if (!check()) {
            return -1;
        }
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.auth(openId, authKey);
            }
        });
        return 0;
    }

    /**
     * 开始录音
     *
     * @param params 录音参数
     */
    public void startRecording(final TPFSdkInfo params) {
        // Recording start maps to the facade's start method; the params object is handed over as
        // is.
        if (!check()) {
            return;
        }
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.start(params);
            }
        });
    }

    /**
     * 结束录音
     */
    public void stopRecording() {
        if (!check()) {
            return;
        }
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.stop();
            }
        });
    }

    /**
     * 取消录音
     */
    public void cancelRecording() {
        if (!check()) {
            return;
        }
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.cancel();
            }
        });
    }

    /**
     * 播放录音文件
     *
     * @param filePath 播放的文件
     */
    public void play(final String filePath) {
        if (!check()) {
            return;
        }
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Playback and the other void calls are silently skipped when no facade is loaded.
                mFacade.play(filePath);
            }
        });
    }

    /**
     * 结束播放录音
     */
    public void stopPlaying() {
        if (!check()) {
            return;
        }
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.stopPlay();
            }
        });
    }

    /**
     * 上传录音文件
     *
     * @param filePath 录音文件路径
     */
    public void upload(final String filePath) {
        if (!check()) {
            return;
        }
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.upload(filePath);
            }
        });
    }

    /**
     * 下载录音文件
     *
     * @param fileUrl  文件地址
     * @param filePath 保存路径
     */
    public void download(final String fileUrl, final String filePath) {
        if (!check()) {
            return;
        }
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.download(fileUrl, filePath);
            }
        });
    }

    /**
     * 语音转文字
     *
     * @param params params
     */
    public void speechToText(final TPFSdkInfo params) {
        if (!check()) {
            return;
        }
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Speech-to-text is forwarded to the facade's transformText method.
                mFacade.transformText(params);
            }
        });
    }

    /**
     * 注销
     *
     * @return 0：已提交，-1：不可用
     */
    public int unInit() {
        // Like init, 0 reports submission of the task only, and -1 means no facade was loaded.
        if (!check()) {
            return -1;
        }
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFacade.unInit();
            }
        });
        return 0;
    }
}
