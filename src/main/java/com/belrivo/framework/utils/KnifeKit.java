/*
 * Wraps ButterKnife binding so callers can bind any object and get back an Unbinder. Unsupported
 * targets return Unbinder.EMPTY instead of failing, and unbind skips that placeholder and null.
 */
package com.belrivo.framework.utils;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class KnifeKit {

    /**
     * Activity, Dialog and View targets bind against their own view tree; Fragments fall through
     * to EMPTY here and need the two-argument form.
     */
    public static Unbinder bind(Object object) {
        if (object instanceof Activity) {
            return ButterKnife.bind((Activity) object);
        } else if (object instanceof Dialog) {
            return ButterKnife.bind((Dialog) object);
        } else if (object instanceof View) {
            return ButterKnife.bind((View) object);
        }
        return Unbinder.EMPTY;
    }

    /**
     * Binds the object's fields to views inside view; every branch makes the same call, and types
     * other than the four checked get EMPTY.
     */
    public static Unbinder bind(Object object,View view) {
        if (object instanceof Activity) {
            return ButterKnife.bind(object,view);
        } else if (object instanceof Dialog) {
            return ButterKnife.bind(object,view);
        } else if (object instanceof Fragment){
            return ButterKnife.bind(object,view);
        } else if (object instanceof View) {
            return ButterKnife.bind(object,view);
        }
        return Unbinder.EMPTY;
    }

    public static void unbind(Unbinder unbinder) {
        if(unbinder!=null && unbinder!=Unbinder.EMPTY){
            unbinder.unbind();
        }
    }
}
