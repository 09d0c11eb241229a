/*
 * Headless fragment that Unity calls to save text to external storage, to pick a file to read or
 * delete, and to report outcomes back to Unity as JSON messages. Get finds or creates the single
 * fragment for the current activity. If a UnityCall method runs before the fragment is attached,
 * or without storage permission, it stores itself as a closure that onAttach or
 * onRequestPermissionsResult replays. Picker work is split between startActivityForResult and
 * onActivityResult, and the request code picks the branch. Saving into a picked folder takes two
 * round trips, CHOOSE_DIR then CREATE_FILE, and the fileName and textData fields carry the data
 * between them.
 */
package com.dallania.directorypicker;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.json.JSONObject;

/**
 * 这是一个保存文件的工具，可以存在默认目录，可以存在选择的目录，可以删除选择的目录的文件，可以选择文件后回调文件的内容
 * 未附加到Activity或没有存储权限时，调用会被记下，附加或授权后再执行
 */
public class DirectoryPickerFragment extends Fragment
{
    private static final String fragmentTag="DirectoryPickerFragment";
    /** Created by Create and not yet attached; findFragmentByTag finds it only once the commit has run. */
    private static DirectoryPickerFragment pending;
    /**
     * The activity this fragment was created for; only Create sets it. It is the Context for
     * permission checks, content resolver access, path lookups and toasts.
     */
    private Activity activity;

    /**
     * Request codes that tell the results apart: onActivityResult switches on the first four and
     * onRequestPermissionsResult checks the last, so all five must stay distinct.
     */
    private static final int CHOOSE_DIR= 4650000;
    private static final int CREATE_FILE= 4650001;
    private static final int SELECT_FILE_SHOW= 4650002;
    private static final int SELECT_FILE_DELETE= 4650003;
    private static final int REQUEST_FILE_PERMISSION=4650004;

    private static final String TAG = "DirectoryPickerFragment";
    /**
     * Each slot holds one deferred call. A second call made before attach, or before permission is
     * granted, replaces the first, so only the latest request is replayed.
     */
    private  IAction<Void> afterAttachAction;
    private  IAction<Void> afterPermissionAction;
    /**
     * Set by UnityCallSaveFileChooseFloder and read when the CHOOSE_DIR and CREATE_FILE results
     * arrive, so they must keep their values across both picker round trips.
     */
    private String fileName;
    private String textData;
    /**
     * Callbacks to Unity; while they are null, results are dropped. SaveDataAction receives the
     * saved name or path and SelectDataAction the file text; on failure both receive false and an
     * empty string.
     */
    public IAction2Par<Boolean,String> SaveDataAction;
    public IAction2Par<Boolean,String> SelectDataAction;

    /**
     * Container id 0 means the fragment has no view and lives only in the fragment manager under
     * fragmentTag. commit runs later, so the fragment is also kept in pending until onAttach,
     * which lets Get return it instead of creating a duplicate.
     */
    private static DirectoryPickerFragment Create(Activity activity)
    {
        DirectoryPickerFragment fragment=new DirectoryPickerFragment();
        fragment.activity=activity;
        FragmentTransaction transaction= activity.getFragmentManager().beginTransaction();
        transaction.add(0,fragment,fragmentTag);
        transaction.commit();
        pending=fragment;
        return fragment;
    }

    /**
     * There is at most one fragment per activity, found by tag, or the one whose add is still
     * pending. Otherwise a new one is created on the current Unity activity.
     */
    public static DirectoryPickerFragment Get()
    {
        Fragment f= UnityPlayer.currentActivity.getFragmentManager().findFragmentByTag(fragmentTag);
        // A pending fragment made for an earlier activity is not reused; in that case Get creates
        // a fresh one on the current activity.
        if(f==null&&pending!=null&&pending.activity==UnityPlayer.currentActivity)
            f=pending;
        if(f!=null&& f instanceof DirectoryPickerFragment) {
            Log.i(TAG, "Get: 1");
            return (DirectoryPickerFragment)f;
        }else {
            Log.i(TAG, "Get: 2");
            return  Create(UnityPlayer.currentActivity);
        }
    }

    /**
     * 先选择保存目录，选好后再在该目录下创建文件并写入数据
     */
    public void UnityCallSaveFileChooseFloder(final String fileName, final String data,final String gameName)
    {
        // When the fragment is not attached yet (for example just created by Get, with its commit
        // still pending), the call is stored and onAttach repeats it with the same arguments.
        if(!isAdded())
        {
            Log.e(TAG, "UnityCallSaveFileChooseFloder: not added" );
            afterAttachAction= new IAction<Void>() {
                @Override
                public void Invoke(Void obj) {
                    UnityCallSaveFileChooseFloder(fileName,data,gameName);
                }
            };
            return;
        }
        Log.i(TAG, "UnityCallSaveFileChooseFloder: ");
        // When isStoragePermissionGranted returns false it has already started the permission
        // request. The stored closure runs only if the user grants it; otherwise nothing reaches
        // Unity.
        if(!isStoragePermissionGranted())
        {
            afterPermissionAction= new IAction<Void>() {
                @Override
                public void Invoke(Void obj) {
                    UnityCallSaveFileChooseFloder(fileName,data,gameName);
                }
            };
            return;
        }
        // Kept for the CREATE_FILE step, which names the new document after fileName and writes
        // textData into it.
        this.fileName= fileName;
        textData=data;
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The string concatenation doubles the separators. For gameName "G" the path becomes
        // <root>//RenviTix//G.
        File file = new File(Environment.getExternalStorageDirectory()+"/"+File.separator+"RenviTix/"+File.separator+gameName);
        // The folder is created so the picker's starting location exists; a failed mkdirs is
        // ignored.
        if(!file.exists())
            file.mkdirs();
        // The document id is the game's folder relative to the primary volume root, matching the
        // directory created above, so the picker opens there.
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI,DocumentsContract.buildDocumentUri("com.android.externalstorage.documents","primary:RenviTix/"+gameName));
        intent.putExtra("android.content.extra.SHOW_ADVANCED", true);
        // Step one of two: the CHOOSE_DIR result opens ACTION_CREATE_DOCUMENT using the stored
        // fileName.
        startActivityForResult(Intent.createChooser(intent,"Choose directory"), CHOOSE_DIR);
    }


    /**
     * Lets the user pick any file, starting in the game's folder. The SELECT_FILE_DELETE result
     * then deletes it by its resolved path, and no result is sent to Unity either way.
     */
    public void UnityCallSelectFileDelete(final String gameName) {
        if (!isAdded()) {
            Log.e(TAG, "UnityCallSelectFile: not added");
            afterAttachAction = new IAction<Void>() {
                @Override
                public void Invoke(Void obj) {
                    UnityCallSelectFileDelete(gameName);
                }
            };
            return;
        }
        if (!isStoragePermissionGranted()) {
            afterPermissionAction = new IAction<Void>() {
                @Override
                public void Invoke(Void obj) {
                    UnityCallSelectFileDelete(gameName);
                }
            };
            return;
        }
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        File file = new File(Environment.getExternalStorageDirectory() + "/" + File.separator + "RenviTix/" + File.separator + gameName);
        if (!file.exists())
            file.mkdirs();
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:RenviTix/" + gameName));
        startActivityForResult(intent, SELECT_FILE_DELETE);
    }


    /**
     * Lets the user pick any file, starting in the game's folder. The SELECT_FILE_SHOW result
     * reads it as UTF-8 and passes the text to SelectDataAction.
     */
    public void UnityCallSelectFileShow(final String gameName)
    {
        if(!isAdded())
        {
            Log.e(TAG, "UnityCallSelectFile: not added" );
            afterAttachAction= new IAction<Void>() {
                @Override
                public void Invoke(Void obj) {
                    UnityCallSelectFileShow(gameName);
                }
            };
            return;
        }
        if(!isStoragePermissionGranted())
        {
            afterPermissionAction= new IAction<Void>() {
                @Override
                public void Invoke(Void obj) {
                    UnityCallSelectFileShow(gameName);
                }
            };
            return;
        }
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        File file = new File(Environment.getExternalStorageDirectory()+"/"+File.separator+"RenviTix/"+File.separator+gameName);
        if(!file.exists())
            file.mkdirs();
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI,DocumentsContract.buildDocumentUri("com.android.externalstorage.documents","primary:RenviTix/"+gameName));
        startActivityForResult(intent, SELECT_FILE_SHOW);
    }


    /**
     * Installs SaveDataAction, so each save outcome is sent to the named Unity object and method
     * as {"IsSuccess":..., "data":...}. Calling this again replaces the earlier target.
     */
    public void UnityCallSetSaveDataAction(final  String ObjectName,final String MethodName)
    {
        SaveDataAction= new IAction2Par<Boolean, String>() {
            @Override
            public void Invoke(Boolean isSuccess, String data)
            {
                // If building the JSON throws, message stays empty and the empty string is still
                // sent to Unity.
                String message="";
                try {
                    JSONObject obj= new JSONObject();
                    obj.put("IsSuccess",isSuccess);
                    obj.put("data",data);
                    message=obj.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                UnityPlayer.UnitySendMessage(ObjectName,MethodName,message);
            }
        };
    }
    /**
     * Same message format as the save callback, but installed as SelectDataAction for the read
     * flow.
     */
    public void UnityCallSetSelectDataAction(final  String ObjectName,final String MethodName)
    {
        SelectDataAction= new IAction2Par<Boolean, String>() {
            @Override
            public void Invoke(Boolean isSuccess, String data)
            {
                String message="";
                try {
                    JSONObject obj= new JSONObject();
                    obj.put("IsSuccess",isSuccess);
                    obj.put("data",data);
                    message=obj.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                UnityPlayer.UnitySendMessage(ObjectName,MethodName,message);
            }
        };
    }


    /**
     * Writes straight to <root>/RenviTix/<gameName>/<fileName> and replaces any existing file.
     * No result is sent to Unity, and failures are only logged.
     */
    public void creatFileOnDefaultPath(final String fileName, final String data, final String gameName)
    {
        if(!isAdded())
        {
            Log.e(TAG, "creatFile: not added" );
            afterAttachAction= new IAction<Void>() {
                @Override
                public void Invoke(Void obj) {
                    creatFileOnDefaultPath(fileName,data,gameName);
                }
            };
            return;
        }
        if(!isStoragePermissionGranted())
        {
            afterPermissionAction= new IAction<Void>() {
                @Override
                public void Invoke(Void obj) {
                    creatFileOnDefaultPath(fileName,data,gameName);
                }
            };
            return;
        }
        // Also overwrites the fileName and textData fields that a CREATE_FILE result would read.
        this.fileName= fileName;
        textData=data;
        try {
             File file = new File(Environment.getExternalStorageDirectory() + "/" + File.separator + "RenviTix/" + File.separator + gameName +"/" + File.separator + fileName);
            // The parent is the game's folder, created when missing.
            if(!file.getParentFile().exists())
                file.getParentFile().mkdirs();
            // Deleting and then recreating means an existing file is always replaced, never given
            // a number the way createFile does.
            if (file.exists())
                file.delete();
            if (!file.exists())
                file.createNewFile();
            // Null data throws here and, like any IO error, is only printed. Empty data leaves an
            // empty file.
            byte[] txtInByte = data.getBytes(Charset.forName("UTF-8"));
            if (file.exists())
            {
                try (OutputStream fo = new FileOutputStream(file)) {
                    fo.write(txtInByte);
                }
                System.out.println("file created: "+ file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按uri对应的路径手工创建文件并写入数据
     * @param path 创建的文件
     * @param data 写入的数据
     */
    public void createFile(Uri path, String data) throws Exception
    {
        Log.i(TAG, "createFile1: "+path);
        Log.i(TAG, "createFile2: "+path.getPath());
        // FileUtil.getPath turns the document Uri into a filesystem path, and all the file work
        // below uses that path instead of the Uri.
        String filePath = FileUtil.getPath(activity, path);

        // Example: "/x/save.txt" becomes "/x/save", so the file is written without the extension.
        if(filePath.endsWith(".txt"))
        {
            filePath = filePath.substring(0, filePath.length() - 4);
            Log.i(TAG, "createFile3: "+filePath);
        }
        Log.i(TAG, "createFile4: "+filePath);

        //创建前先检查文件重名
        File file = new File(filePath);
        if(!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        // Candidates are tried in order "/x/save", "/x/save 1", "/x/save 2" and so on until one is
        // free, so an existing file is never overwritten.
        int num=1;
        while (file.exists())
        {
            //重名则追加序号
            file = new File(filePath+" "+num);
            num++;
        }
        if (!file.exists())
            file.createNewFile();

        // IO errors here propagate to the caller; in onActivityResult they lead to a failure
        // report to Unity.
        byte[] txtInByte = data.getBytes(Charset.forName("UTF-8"));
        if (file.exists())
        {
            try (OutputStream fo = new FileOutputStream(file)) {
                fo.write(txtInByte);
            }
            System.out.println("file created: "+ file+","+file.getName());
            Toast.makeText(activity,"saved "+file.getPath(),Toast.LENGTH_LONG).show();
        }
    }




    /**
     * 打开手机的文件导航，选定文件后返回
     * @param uri 文件默认选择路径
     * @param name 文件默认名字
     */
    public void createFileByIntent(Uri uri,String name)
    {
        // Unlike the UnityCall methods, a call made before attach is not deferred; it is logged
        // and dropped.
        if(!isAdded())
        {
            Log.e(TAG, "createFileByIntent: not added" );
            return;
        }
        Log.i(TAG, "createFileByIntent: "+name);
        //设置保存路径
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        // The create-document picker starts in the given folder with the suggested name and type
        // text/plain. The provider creates the empty document and returns its Uri to the
        // CREATE_FILE branch.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TITLE, name);
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
        startActivityForResult(intent, CREATE_FILE);//保存数据至选择的文件
    }

    /**
     * Deletes through the resolved filesystem path, not through the Uri. A path that does not
     * exist is a no-op, and no result is reported.
     */
    public void deleteFile(Uri path)
    {
        Log.i(TAG, "deleteFile1: "+path);
        Log.i(TAG, "deleteFile2: "+path.getPath());
        String filePath = FileUtil.getPath(activity, path);
        Log.i(TAG, "deleteFile3: "+filePath);
        try
        {
            File file = new File(filePath);
            if (file.exists()){
                file.delete();
                System.out.println("file deleted");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.e(TAG, "deleteFile: ",e );
        }
    }

    /**
     * Deletes <gameName>/<fileName> directly under the fixed external-storage folder, with the
     * same attach and permission deferral as the other calls. A missing file is a no-op and
     * nothing is reported to Unity.
     */
    public void deleteFileOnDefaultPath(final String fileName, final String gameName)
    {
        if(!isAdded())
        {
            Log.e(TAG, "deleteFile: not added" );
            afterAttachAction= new IAction<Void>() {
                @Override
                public void Invoke(Void obj) {
                    deleteFileOnDefaultPath(fileName,gameName);
                }
            };
            return;
        }
        if(!isStoragePermissionGranted()){
            afterPermissionAction=new IAction<Void>() {
                @Override
                public void Invoke(Void obj) {
                    deleteFileOnDefaultPath(fileName,gameName);
                }
            };
            return;
        }
        try
        {
            File file = new File(Environment.getExternalStorageDirectory() + "/" + File.separator + "RenviTix/" + File.separator + gameName +"/" + File.separator + fileName);
            if (file.exists()){
                file.delete();
                System.out.println("file deleted");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    //获取文件名字，外部存储卡选择的文件获得的可能不是文件名
    public String getFileName(Uri uri) {
        String result = null;
        // For content Uris the name is the DISPLAY_NAME of the first row, and the cursor is closed
        // in finally even if reading fails.
        if (uri.getScheme().equals("content")) {
            Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        }
        // Other schemes, an empty cursor or a null name fall back to the last path segment:
        // "/storage/a/save.txt" gives "save.txt", and a path without '/' is returned whole.
        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }

    /**
     * From API 23 up, returns true when WRITE_EXTERNAL_STORAGE is held, and on API 30 (R) and up
     * regardless of the grant. Otherwise it requests the permission, returns false, and the answer
     * arrives in onRequestPermissionsResult. Below 23 it always returns true.
     */
    public  boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT>= Build.VERSION_CODES.R) {
                Log.v(TAG,"Permission is granted");
                return true;
            } else {
                //权限没开，尝试请求一下
                Log.v(TAG,"Permission is revoked");
                requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_FILE_PERMISSION);
                return false;
            }
        }
        else { //permission is automatically granted on sdk<23 upon installation
            Log.v(TAG,"Permission is granted");
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData)
    {
        super.onActivityResult(requestCode, resultCode, resultData);
        Log.i(TAG, "onActivityResult: "+requestCode+","+resultCode);
        switch (requestCode)
        {
            // First step of the folder save: the chosen tree Uri becomes the starting folder of
            // the create-document picker, named after the stored fileName. A cancel ends here
            // without any message to Unity.
            case CHOOSE_DIR:
                Log.i(TAG,"Open_FILE URI "+ resultData + "," + resultCode);
                if (resultCode == Activity.RESULT_OK) {
                    if (resultData != null) {
                        createFileByIntent(resultData.getData(), fileName);
                    }
                }
                break;
            case CREATE_FILE:
                Log.i(TAG,"CREATE_FILE URI "+ resultData + "," + resultCode);
                if (resultCode == Activity.RESULT_OK) {
                    if (resultData != null) {
                        try {
                            // The picked document is written through the ContentResolver first, so
                            // the data is saved even if the rename below does not happen.
                            try (OutputStream outputStream = activity.getContentResolver().openOutputStream(resultData.getData())) {
                                outputStream.write(textData.getBytes(Charset.forName("UTF-8")));
                                outputStream.flush();
                            }
                            String filename = FileUtil.getPath(activity,resultData.getData());
                            // Drops the last four characters of the resolved path, e.g.
                            // "/x/save.txt" becomes "/x/save". Names already taken get " 1", " 2"
                            // and so on appended.
                            String origin=filename.substring(0,filename.length()-4);
                            File createdFile = new File(filename);
                            File renamedFile = new File(origin);
                            int num=1;
                            while (renamedFile.exists())
                            {
                                //重名则追加序号
                                renamedFile = new File(origin + " " + num);
                                num++;
                            }
                            // If renameTo returns false, the document keeps its first name and
                            // that name is reported instead; either way Unity gets success with a
                            // bare file name.
                            boolean result = createdFile.renameTo(renamedFile);
                            Log.i(TAG, "renameTo file: file1:"+filename+",file2:"+ origin+"-=-"+ result);
                            String savedName="";
                            if(result)
                            {
                                savedName=renamedFile.getName();
                                Toast.makeText(activity,"saved "+renamedFile.getPath(),Toast.LENGTH_LONG).show();
                            }else
                            {
                                savedName=createdFile.getName();
                                Toast.makeText(activity,"saved "+createdFile.getPath(),Toast.LENGTH_LONG).show();
                            }
                            Log.i(TAG, "onActivityResult origin: resulttrue");
                            if(SaveDataAction!=null)
                                SaveDataAction.Invoke(true,savedName);
                        } catch (Exception e) {
                            // A failure in the write or the rename retries through createFile,
                            // which writes to the resolved path directly. On success Unity gets
                            // the path minus its last four characters, a full path rather than a
                            // bare name, and the file at the unrenamed path is removed.
                            Log.e(TAG, "onActivityResult: ",e );
                            e.printStackTrace();
                            //重新写入文件
                            try {
                                createFile(resultData.getData(), textData);
                                String filename = FileUtil.getPath(activity,resultData.getData());
                                String origin=filename.substring(0,filename.length()-4);
                                Log.i(TAG, "onActivityResult io: resulttrue");
                                if(SaveDataAction!=null)
                                    SaveDataAction.Invoke(true,origin);
                                File file = new File(filename);
                                if (file.exists()) {
                                    Log.i(TAG, "createFile: delete origin" + file.getPath());
                                    file.delete();//删除未重命名的文件
                                }
                            } catch (Exception exception) {
                                // Both attempts failed, so Unity gets false with an empty string.
                                Log.i(TAG, "onActivityResult fail: resultfalse");
                                if(SaveDataAction!=null)
                                    SaveDataAction.Invoke(false,"");
                                Log.i(TAG, "onActivityResult: 1 ",exception);
                                e.printStackTrace();
                            }
                        }
                        // This return skips the failure message below, which is reached only when
                        // the picker was cancelled or returned no data.
                        return;
                    }
                }
                Log.i(TAG, "onActivityResult exp: resultfalse");
                if(SaveDataAction!=null)
                    SaveDataAction.Invoke(false,"");
                break;
            case SELECT_FILE_SHOW:
                // The Intent's data Uri identifies which item was selected.
                Log.i(TAG,"SELECT_FILE_SHOW URI "+ resultData + "," + resultCode);
                if (resultCode == Activity.RESULT_OK) {
                    if (resultData != null) {
                        try
                        {
                            // The stream is read to its end: available() may tell less than the file holds.
                            ByteArrayOutputStream data= new ByteArrayOutputStream();
                            byte[] buffer= new byte[8192];
                            try (InputStream inputStream = activity.getContentResolver().openInputStream(resultData.getData())) {
                                for (int n; (n = inputStream.read(buffer)) != -1; )
                                    data.write(buffer,0,n);
                            }
                            // Only an empty read switches to reading the resolved path directly;
                            // any non-empty content from the provider is used as is.
                            int size = data.size();
                            String text =data.toString("UTF-8");
                            if(size==0)
                            {
                                //说明文件管理器返回了个奇怪的东西，这个时候直接找到原文件自己读
                                String filePath = FileUtil.getPath(activity,resultData.getData());
                                Log.i(TAG, "get file length is 0: "+filePath+",origin"+text+","+size);
                                File file = new File(filePath);
                                try (FileInputStream fi = new FileInputStream(file)) {
                                    int size2 = fi.available();
                                    byte[] data2= new byte[size2];
                                    fi.read(data2,0,size2);
                                    text =new String(data2,"UTF-8");
                                }
                            }
                            // Success is reported with the text even when the text is still empty.
                            if (SelectDataAction!=null)
                                SelectDataAction.Invoke(true,text);
                            Log.i(TAG, "onActivityResult: get data"+text+","+size);
                        }catch (Exception e)
                        {
                            // Any failure while opening or reading, including during the fallback
                            // read, reports false with an empty string.
                            if (SelectDataAction!=null)
                                SelectDataAction.Invoke(false,"");
                            e.printStackTrace();
                        }
                        return;
                    }
                }
                // A cancelled picker or a missing Intent tells Unity the read failed.
                if (SelectDataAction!=null)
                    SelectDataAction.Invoke(false,"");
                break;
            case SELECT_FILE_DELETE:
                Log.i(TAG,"SELECT_FILE_DELETE URI "+ "," + resultCode);
                if (resultCode == Activity.RESULT_OK) {
                    if (resultData != null) {
                        // Deletion goes through the resolved path, and Unity gets no callback for
                        // this request code.
                        deleteFile(resultData.getData());
                    }
                }
                break;
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.i(TAG, "onAttach: ");
        // Once attached, the fragment manager can find the fragment by tag, so pending no longer
        // needs to hold it.
        if(pending==this)
            pending=null;
        // Runs the call that arrived before attach again, with its original arguments.
        if(afterAttachAction!=null)
            afterAttachAction.Invoke(null);
    }

    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(permsRequestCode, permissions, grantResults);

        // Only a grant of the first requested permission replays the stored call. A denial or an
        // empty result leaves it stored and sends nothing to Unity.
        if(permsRequestCode ==REQUEST_FILE_PERMISSION && grantResults.length > 0){
                //external write permission granted
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.v(TAG,"Permission: "+permissions[0]+ "was "+grantResults[0]);
                    if(afterPermissionAction!=null)
                        afterPermissionAction.Invoke(null);
                }
        }
    }
}
