/*
 * Gives UserIdentity a uuid that lasts across restarts by keeping it in a small JSON file on
 * shared storage. doWork first touches the AccountManager singleton. loadUserInfo then reads
 * <root>/zaltelin/user/userinfo and decodes the Base64 uuid stored under "uuid", or creates a new
 * uuid and writes the file if nothing was read. When external storage is not mounted, the uuid is
 * random and lasts only for this process.
 */
package com.zaltelin.initialize;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.base.common.data.config.UserIdentity;
import com.base.support.util.common.CommonUtils;
import com.zaltelin.biz.account.AccountManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class FileCacheWorker extends Worker {

    public FileCacheWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Gets the AccountManager singleton and discards the result, so it is created before the
        // user info is loaded.
        AccountManager.getInstance();

        // A malformed userinfo file ends up here. userIdentity.uuid then gets a uuid that lasts
        // only for this process, and the worker still succeeds.
        try {
            loadUserInfo();
        } catch (JSONException e) {
            e.printStackTrace();
            UserIdentity.getInstance().uuid = UUID.randomUUID().toString();
        }
        return new Result.Success();
    }

    /**
     * Reading and choosing happen in separate steps: the file is read whenever it exists, but its
     * content is used only when external storage is mounted.
     */
    public final void loadUserInfo() throws JSONException {
        // 读取用户信息
        String userSrc = null;
        new SimpleDateFormat("yyyy-MM-dd");
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        UserIdentity userIdentity = UserIdentity.getInstance();

        // Path is <storage root>/zaltelin/user/userinfo. It must match the directory and name
        // used when writing below.
        String userSrcFilePath = CommonUtils.getStorageRoot() + File.separator + "zaltelin"
                + File.separator + "user" + File.separator + "userinfo";

        File userSrcFile = new File(userSrcFilePath);
        if (userSrcFile.exists() && userSrcFile.isFile()) {
            BufferedReader br = null;
            try {
                StringBuilder sb = new StringBuilder();
                br = new BufferedReader(new FileReader(userSrcFile));

                String s = null;
                // Lines are joined without separators, which JSON parsing does not need.
                while((s = br.readLine())!= null){
                    sb.append(s);
                }

                userSrc = sb.toString();

            } catch (FileNotFoundException e) {
                // A read failure leaves userSrc null. The code below treats that like a missing
                // file and writes a fresh uuid to it.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }finally {
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // 需要先判断sdcard是否可用
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // Missing or empty content, for example a zero-length file, leads to a new random
            // uuid, stored Base64-encoded under "uuid".
            if (TextUtils.isEmpty(userSrc)) {
                //create file
                JSONObject jsonObject = new JSONObject();
                String uuid = UUID.randomUUID().toString();
                userIdentity.uuid = uuid;
                // Base64.DEFAULT adds a trailing line break to the encoded text, and decoding with
                // DEFAULT below accepts it.
                jsonObject.put("uuid", Base64.encodeToString(uuid.getBytes(), Base64.DEFAULT));
                String json = jsonObject.toString();

                String dirPath = CommonUtils.getStorageRoot() + File.separator + "zaltelin"
                        + File.separator + "user";
                File dirFile = new File(dirPath);
                CommonUtils.writeFile(dirFile, "userinfo", json, false);
            } else { // user uuid not empty json info
                // Content that is not valid JSON throws JSONException here, and doWork catches it.
                JSONObject jsonObject = new JSONObject(userSrc);

                String uuid;
                if (jsonObject.has("uuid")) {
                    String uuidBase64 = jsonObject.getString("uuid");
                    uuid = new String(Base64.decode(uuidBase64.getBytes(), Base64.DEFAULT));
                } else {
                    // Valid JSON without a "uuid" key gets a new uuid, but the file is not
                    // rewritten, so the next run generates another one.
                    uuid = UUID.randomUUID().toString();
                }
                userIdentity.uuid = uuid;
            }
        } else {
            userIdentity.uuid = UUID.randomUUID().toString();
        }

    }
}
