/*
 * Each show adds another LoadingFragment under the same tag, and one dismiss removes all of them.
 */
package loading

import android.app.Dialog
import android.app.DialogFragment
import android.app.FragmentManager
import android.os.Bundle
import com.solnolia.lib.dialog.LoadingDialog

/**
 * The one loading dialog of a screen: the lib LoadingDialog in a fragment of the screen's
 * (platform) fragment manager, so it can be shown from any thread and closed by tag.
 */
object LoadingDialogs {
    const val TAG = "loading"

    fun show(fragmentManager: FragmentManager, text: String) {
        val fragment = LoadingFragment()
        fragment.arguments = Bundle().apply { putString("text", text) }
        // commitAllowingStateLoss lets this run even after the activity has saved its state.
        fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss()
    }

    fun dismiss(fragmentManager: FragmentManager) {
        // Pending transactions run first, so a show committed just before is found; the loop
        // repeats until no fragment with the tag remains.
        fragmentManager.executePendingTransactions()
        while (true) {
            val fragment = fragmentManager.findFragmentByTag(TAG) as DialogFragment? ?: return
            fragment.dismissAllowingStateLoss()
            fragmentManager.executePendingTransactions()
        }
    }

    class LoadingFragment : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // Not cancelable, so back and outside taps do not close it; only dismiss does.
            isCancelable = false
            return LoadingDialog(activity).apply { setMessage(arguments?.getString("text") ?: "") }
        }
    }
}
