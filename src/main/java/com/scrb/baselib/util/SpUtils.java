package com.scrb.baselib.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scrb.baselib.entity.FBNewsBean;
import com.scrb.baselib.entity.FBXiazaiBean;
import com.scrb.baselib.entity.User;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;

/** What the app keeps between starts: login state, user, first run, browse and download lists. */
public class SpUtils {
    private static final Gson gson = new Gson();

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("baselib", Context.MODE_PRIVATE);
    }

    public static boolean getLoginState(Context context) {
        return sp(context).getBoolean("login", false);
    }

    public static void saveLoginState(boolean login, Context context) {
        sp(context).edit().putBoolean("login", login).apply();
    }

    /** Never null: an empty User when none is stored. */
    public static User getUserInfo(Context context) {
        User user = gson.fromJson(sp(context).getString("user", null), User.class);
        return user == null ? new User() : user;
    }

    /** A null user clears the stored one. */
    public static void saveUserInfo(Context context, User user) {
        sp(context).edit().putString("user", user == null ? null : gson.toJson(user)).apply();
    }

    public static String getObjectId(Context context) {
        return sp(context).getString("objectId", "");
    }

    public static void saveObjectId(Context context, String objectId) {
        sp(context).edit().putString("objectId", objectId).apply();
    }

    /** True until saveIsFirst(false, context): the agreement is still to be accepted. */
    public static boolean getFirst(Context context) {
        return sp(context).getBoolean("first", true);
    }

    public static void saveIsFirst(boolean first, Context context) {
        sp(context).edit().putBoolean("first", first).apply();
    }

    /** The browse history, newest first. */
    public static List<FBNewsBean> getNews(Context context) {
        return getList(context, "news", new TypeToken<List<FBNewsBean>>() {}.getType());
    }

    /** Puts the news at the head of the browse history, once. */
    public static void saveNews(Context context, FBNewsBean news) {
        saveFirst(context, "news", getNews(context), news, n -> n.title);
    }

    /** The downloaded files, newest first. */
    public static List<FBXiazaiBean> getPdf(Context context) {
        return getList(context, "pdf", new TypeToken<List<FBXiazaiBean>>() {}.getType());
    }

    /** Puts the file at the head of the download list, once. */
    public static void savePdf(Context context, FBXiazaiBean pdf) {
        saveFirst(context, "pdf", getPdf(context), pdf, p -> p.url);
    }

    /** Stores the list with item at its head, dropping earlier items of the same key. */
    private static <T> void saveFirst(Context context, String key, List<T> list, T item, Function<T, String> id) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (Objects.equals(id.apply(list.get(i)), id.apply(item))) list.remove(i);
        }
        list.add(0, item);
        sp(context).edit().putString(key, gson.toJson(list)).apply();
    }

    private static <T> List<T> getList(Context context, String key, Type type) {
        List<T> list = gson.fromJson(sp(context).getString(key, null), type);
        return list == null ? new ArrayList<>() : list;
    }
}
