/*
 * Checks a downloaded skin on a background AsyncTask. It walks the paths from
 * SkinUtils.getSkinImagePaths, confirms each .png decodes to a positive size and parses the .json
 * into a NameHolder. It then reports success and that holder to the LoadCallback on the main
 * thread. The first empty path, bad image or unreadable config stops the walk with false.
 */
package net.dravator.mainclient.mvp.tools;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import net.dravator.mainclient.mvp.model.data.main.NameHolder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc: 返回MainChannl的背景色和文字色
 */
public class SkinConfigLoader {

    private LoadCallback listener;

    public SkinConfigLoader(LoadCallback listener) {
        this.listener = listener;
    }

    public void load() {
        String[] imagePaths = SkinUtils.getSkinImagePaths();
        // Each call starts a new task, and results arrive later through listener.
        new LoadTask().execute(imagePaths);
    }

    private class LoadTask extends AsyncTask<String, Void, Boolean> {

        /**
         * Written by doInBackground and read by onPostExecute; it stays null unless a .json path
         * was parsed.
         */
        NameHolder skinConfig = null;

        private NameHolder parseConfig(String path) {
            try {
                FileInputStream inputStream = new FileInputStream(path);
                InputStreamReader reader = new InputStreamReader(inputStream);
                // Lines are joined without the line breaks, which JSON does not need between
                // tokens.
                BufferedReader bufferedReader = new BufferedReader(reader);
                StringBuilder sBuilder = new StringBuilder();
                String s;
                while ((s = bufferedReader.readLine()) != null) {
                    sBuilder.append(s);
                }
                inputStream.close();
                String json = sBuilder.toString();
                JSONObject jsonObject = new JSONObject(json);
                String textColor = jsonObject.getString("textColor");
                String selectedTextColor = jsonObject.getString("selectedTextColor");
                String lineColor = jsonObject.getString("lineColor");
                String startGradientColor = jsonObject.getString("startGradientColor");
                String endGradientColor = jsonObject.getString("endGradientColor");
                // The five colour strings go into NameHolder's fields name, url, imageUrl, summary
                // and id, in that order, and readers must use the same mapping. A missing key
                // throws JSONException and yields null.
                NameHolder skinConfig = new NameHolder();
                skinConfig.setName(textColor);
                skinConfig.setUrl(selectedTextColor);
                skinConfig.setImageUrl(lineColor);
                skinConfig.setSummary(startGradientColor);
                skinConfig.setId(endGradientColor);
                return skinConfig;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }

        private boolean isValidImage(String path) {
            boolean result;
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Only the header is decoded, so no pixel memory is used; a missing or undecodable
                // file leaves the size non-positive.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                result = options.outWidth > 0 && options.outHeight > 0;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return result;
        }

        @Override
        protected Boolean doInBackground(String... paths) {
            for (String path : paths) {
                if (TextUtils.isEmpty(path)) {
                    return false;
                }
                // Paths ending in neither .json nor .png pass without a check.
                if (path.endsWith(".json")) {
                    NameHolder skinConfig = parseConfig(path);
                    if (skinConfig != null) {
                        this.skinConfig = skinConfig;
                        continue;
                    }
                    return false;
                }
                if (path.endsWith(".png") && !isValidImage(path)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // success false can still come with a config if the .json was parsed before a later
            // path failed; with getSkinImagePaths the .json is last, so any failure leaves it
            // null.
            listener.onLoaded(result, skinConfig);
        }
    }

    public interface LoadCallback {
        void onLoaded(boolean success, NameHolder skinConfig);
    }
}
