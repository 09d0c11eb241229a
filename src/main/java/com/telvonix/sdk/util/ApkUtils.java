/*
 * Reads distribution identifiers written into the installed APK, either in the ZIP archive comment
 * or in the value of the last ID-value pair of the APK Signing Block. The static initializer runs
 * once, on first use of the class. It records the comment, whether a signing block exists and
 * where the target value starts. getAdId and getSubChannelId then take fixed byte ranges from that
 * source, with configured values taking priority according to the payment pattern. The TPFSdk
 * application and config must be ready before this class is first touched.
 */
package com.telvonix.sdk.util;

import android.text.TextUtils;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.module.TPFChannelDist;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipFile;

public class ApkUtils {

    /**
     * Holds the archive comment; it stays null when the APK has none or the read failed.
     */
    private static String comment;
    private static boolean hasSignBlock;
    /**
     * Stays 0 when no matching pair was found, and readFromSignBlock then returns null.
     */
    private static long lastValueOffset; //v2签名块中最后一个键值对的值的偏移量
    private static int paymentPattern;
    private static volatile String adId;

    static {
        initApkInfo();
    }

    private static void initApkInfo() {
        paymentPattern = TPFSdk.getInstance().getTpfConfig().getInt("tpf_payment_pattern");
        String apkPath = TPFSdk.getInstance().getApplication().getApplicationInfo().sourceDir;
        try {
            ZipFile zipFile = new ZipFile(apkPath);
            String apkComment = zipFile.getComment();
            zipFile.close();
            int commentLen = 0;
            if (apkComment != null) {
                comment = apkComment;
                // The end-of-central-directory comment length counts bytes, so the UTF-8 byte
                // count is used, not the char count.
                commentLen = apkComment.getBytes(StandardCharsets.UTF_8).length;
            }
            File apkFile = new File(apkPath);
            //先判断是否有v2的块签名
            //中央目录结尾记录中"中央目录起始偏移量"字段的位置
            long cdBeginOffset = apkFile.length() - 22 - commentLen + 16;
            //中央目录相对于文件开头的偏移量
            byte[] cdBeginOffsetBuf = FileUtils.readFile(apkFile, cdBeginOffset, 4);
            // The record is 22 bytes plus the comment, and the central directory start offset sits
            // 16 bytes into it. For example, a 1000-byte APK with no comment gives 1000-22+16 =
            // 994.
            int cdOffset = ByteBuffer.wrap(cdBeginOffsetBuf).
                    order(ByteOrder.LITTLE_ENDIAN).
                    getInt();
            //从中央目录向前读16byte，看是不是签名块的魔数"APK Sig Block 42"
            byte[] cdPrevBufs = FileUtils.readFile(apkFile, cdOffset - 16, 16);
            String apkCheckStr = new String(cdPrevBufs, StandardCharsets.UTF_8);
            // The signing block ends with its 16-byte magic just before the central directory, so
            // a match means the block is present.
            hasSignBlock = "APK Sig Block 42".equals(apkCheckStr);
            // The trailing 8-byte block size sits at cdOffset-24. The size excludes the leading
            // size field, so cdOffset minus size lands on the first pair's length field.
            if (hasSignBlock) {
                //向前找8byte代表 块大小
                long signBlockSize = ByteBuffer.wrap(FileUtils.readFile(apkFile, cdOffset - 24, 8)).
                        order(ByteOrder.LITTLE_ENDIAN).
                        getLong();
                //签名块中第一个键值对的偏移量
                long signBlockBegin = cdOffset - signBlockSize;
                //获取最后一个Pair的偏移量
                long lastPairOffset = findLastPairOffset(apkFile, signBlockBegin, cdOffset - 24);
                // Each pair is an 8-byte length, a 4-byte ID, then the value; the length covers
                // the ID plus the value.
                byte[] pairIdBytes = FileUtils.readFile(apkFile, lastPairOffset + 8, 4);
                int pairId = ByteBuffer.wrap(pairIdBytes).
                        order(ByteOrder.LITTLE_ENDIAN).
                        getInt();
                // The offset is kept only for this ID; any other last pair leaves lastValueOffset
                // at 0.
                if (pairId == 0x10000001) {
                    lastValueOffset = lastPairOffset + 12;
                }
            }
        } catch (Exception ex) {
            // Any read or parse error is only logged, and fields keep whatever was set before the
            // failure.
            ex.printStackTrace();
        }

        TPFLog.d("TPF.ApkUtils", "lastKv=" + lastValueOffset + ",v2Sign=" + hasSignBlock);
    }

    /**
     * Steps from one length field to the next by adding the length plus 8. It returns the pair
     * whose successor would reach maxOffset, the trailing size field. For example, a first pair at
     * 100 with length 20 and maxOffset 128 gives next 128, so 100 is returned.
     */
    private static long findLastPairOffset(File apkFile, long signBlockBegin, long maxOffset) {
        long kvSizeOffset = signBlockBegin;
        while (true) {
            byte[] kvSizeBytes = FileUtils.readFile(apkFile, kvSizeOffset, 8);
            long curPairLen = ByteBuffer.wrap(kvSizeBytes).
                    order(ByteOrder.LITTLE_ENDIAN).
                    getLong();
            long nextPairOffset = kvSizeOffset + curPairLen + 8;
            if (nextPairOffset >= maxOffset) {
                return kvSizeOffset;
            }
            kvSizeOffset = nextPairOffset;
        }
    }

    /**
     * Computed once under double-checked locking on the volatile field; if every source gives
     * null, the lookup repeats on the next call. Pattern -1 tries the channel ID, then config
     * tpf_ad_id, then 9 bytes starting 7 into the APK value. Other patterns try the channel ID,
     * then 9 bytes from the start, then tpf_sub_channel_id defaulting to "0".
     */
    public static String getAdId() {
        if (adId == null) {
            synchronized (ApkUtils.class) {
                if (adId == null) {
                    String channelId = TPFChannelDist.getInstance().getChannelId();
                    if (-1 == paymentPattern) {
                        if (TextUtils.isEmpty(channelId)) {
                            channelId = TPFSdk.getInstance().getTpfSdkConfigParam("tpf_ad_id");
                        }
                        if (TextUtils.isEmpty(channelId)) {
                            if (hasSignBlock) {
                                channelId = readFromSignBlock(9, 7);
                            } else {
                                channelId = readFromComment(9, 7);
                            }
                            TPFLog.d("TPF.ApkUtils", "get adId from apk=" + channelId);
                        }
                    } else {
                        if (TextUtils.isEmpty(channelId)) {
                            if (hasSignBlock) {
                                channelId = readFromSignBlock(9, 0);
                            } else {
                                channelId = readFromComment(9, 0);
                            }
                            TPFLog.d("TPF.ApkUtils", "get adId from apk=" + channelId);
                        }
                        // Only null falls back here; an empty string read from the APK is kept.
                        if (channelId == null) {
                            channelId = TPFSdk.getInstance().getTpfConfig().getString("tpf_sub_channel_id", "0");
                        }
                    }
                    adId = channelId;
                }
            }
        }
        return adId;
    }

    public static long getLastValueOffset() {
        return lastValueOffset;
    }

    /**
     * Pattern -1 takes the config value or else the first 7 bytes of the APK value. So a value
     * "ABCDEFG123456789" gives sub-channel "ABCDEFG" and ad ID "123456789". Any other pattern
     * returns the ad ID.
     */
    public static String getSubChannelId() {
        if (-1 == paymentPattern) {
            String subChannelId = TPFSdk.getInstance().getTpfSdkConfigParam("tpf_sub_channel_id");
            if (TextUtils.isEmpty(subChannelId)) {
                if (hasSignBlock) {
                    subChannelId = readFromSignBlock(7, 0);
                } else {
                    subChannelId = readFromComment(7, 0);
                }
            }
            return subChannelId;
        } else {
            return getAdId();
        }
    }

    /**
     * Offset and length count chars, and the comment must hold at least offset+length chars or
     * substring throws.
     */
    public static String readFromComment(int length, int offset) {
        return comment == null ? null : comment.substring(offset, length + offset);
    }

    /**
     * Reopens the APK on every call, reads length raw bytes at offset past the value start and
     * decodes them as UTF-8.
     */
    public static String readFromSignBlock(int length, long offset) {
        if (lastValueOffset == 0) {
            return null;
        }
        File apk = new File(TPFSdk.getInstance().
                getApplication().
                getApplicationInfo().
                sourceDir);
        byte[] bytes = FileUtils.readFile(apk, lastValueOffset + offset, length);
        return new String(bytes, StandardCharsets.UTF_8);
    }

}
