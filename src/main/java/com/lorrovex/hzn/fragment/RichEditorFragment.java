package com.lorrovex.hzn.fragment;

import androidx.fragment.app.Fragment;

/**
 * 图文编辑页（通知页只留了它的字段，编辑由 MyRichView 完成）
 */
public class RichEditorFragment extends Fragment {
}
