package tat.example.ildar.seer;

import android.content.DialogInterface;

import java.util.ArrayList;

import tat.example.ildar.seer.groups.Group_Comments_List_Activity;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissDialogListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                int i = Main_Activity.initState;
                dialog.cancel();
                break;
            }
            default: {
                ArrayList list = Group_Comments_List_Activity.commentList;
                dialog.cancel();
                break;
            }
        }
    }
}
