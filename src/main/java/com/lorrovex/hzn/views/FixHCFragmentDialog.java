/*
 * Returns whatever HCSetFragmentDialog.Getinstace gives for the same FragmentManager, unchanged.
 */
package com.lorrovex.hzn.views;

import androidx.fragment.app.FragmentManager;

import com.hcutils.hclibrary.FragmentDialog.HCSetFragmentDialog;

/** HCSetFragmentDialog 的入口 */
public class FixHCFragmentDialog {
    public static HCSetFragmentDialog Getinstace(FragmentManager manager) {
        return HCSetFragmentDialog.Getinstace(manager);
    }
}
