/*
 * Returns from a web flow to the main screen. On create it starts ActivityMain in a new task that
 * replaces the current one, then finishes itself. With or without extras, and whatever the
 * "mission" flag holds, the outcome is the same relaunch.
 */
package ir.eldaria.client.view.activity

import android.content.Intent
import android.os.Bundle

class ActivityBackFromWeb : ActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (intent.extras != null) {
            val bundle = intent.extras!!
            if (bundle.getBoolean("mission", false)) {
                backToMain()
            } else {
                backToMain()
            }
        } else {
            backToMain()
        }
    }

    private fun backToMain() {
        val i = Intent(this, ActivityMain::class.java)
        // NEW_TASK with CLEAR_TASK removes every activity already in the task, so Back cannot lead
        // back into the web flow or earlier screens.
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(i)
        finish()
    }

    /**
     * Works like backToMain, except that it adds a boolean "chat" extra set to true.
     */
    private fun backToChat() {
        val i = Intent(this, ActivityMain::class.java)
        i.putExtra("chat", true)
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(i)
        finish()
    }

    private fun backToSplash() {
        val i = Intent(this, ActivityMain::class.java)
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(i)
        finish()
    }

}
