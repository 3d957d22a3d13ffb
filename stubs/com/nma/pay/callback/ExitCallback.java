// Stand-in for the shell SDK's exit callback: the channel's shell is not part of this project.
package com.nma.pay.callback;

public interface ExitCallback {
    void onConfirmExit();

    void onCancelExit();
}
