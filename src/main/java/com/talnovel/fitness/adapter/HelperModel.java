/*
 * Holds one help entry: a question string id and its answer string ids.
 */
package com.talnovel.fitness.adapter;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

class HelperModel {
    int question;
    List<Integer> answer = new ArrayList<>();

    Class<? extends Activity> clazz;
}
