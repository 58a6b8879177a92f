/*
 * Handles the backup screen's two buttons. Both first check that the chosen data folder tree is
 * usable. If it is not, the data folder dialog opens and nothing else happens. If it is, a
 * confirmation dialog opens, with 0 for action id 0 and 1 for any other id.
 */
package app.altitude;

import android.view.View;

import com.mitetec.fragment.BackupRestore;

import util.AppUtils;

/**
 * バックアップと復元のクリック リスナー
 */
public final class BackupRestoreClickListener implements View.OnClickListener {

    public final BackupRestore fragment;
    public final int actionId;

    /**
     * 生成
     *
     * @param fragment_ フラグメント
     * @param actionId_ アクションID
     */
    public BackupRestoreClickListener(BackupRestore fragment_, final int actionId_) {
        fragment = fragment_;
        actionId = actionId_;
    }

    @Override
    public final void onClick(View view) {
        // Ids other than 0 all take the default branch, so any nonzero id behaves like 1.
        switch (actionId) {
            case 0: {
                if (!AppUtils.isFolderUsable(fragment.getActivity(), AppUtils.getTreeUri(fragment.getActivity()))) {
                    BackupRestore.showDataFolderDialog(fragment);
                    return;
                }
                fragment.showConfirmDialog(0);
                break;
            }

            default: {
                if (!AppUtils.isFolderUsable(fragment.getActivity(), AppUtils.getTreeUri(fragment.getActivity()))) {
                    BackupRestore.showDataFolderDialog(fragment);
                    return;
                }
                fragment.showConfirmDialog(1);
                break;
            }
        }
    }
}
