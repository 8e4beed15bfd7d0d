/*
 * Hosts the classes-completed screen without a tab bar and keeps a reference to that fragment so
 * it can pass storage-permission results and window focus changes to it. The fragment is pushed on
 * first creation or looked up in the container after recreation. A permission result with the
 * fragment's request code shows a granted or denied message, and a grant also starts achievement
 * sharing.
 */
package com.caldano.gritty.ui.navigation

import android.content.pm.PackageManager
import android.os.Bundle
import com.caldano.gritty.about.ClassesCompletedFragment
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import javax.inject.Inject

class ClassesCompletedActivity : NoTabBarActivity() {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var backHandler: BackHandler

    init {
        Logger2.logCreate()
    }

    /**
     * Starts as a new instance and is replaced by the restored fragment after recreation; it stays
     * the new instance if the container holds no fragment of this type.
     */
    private var permissionFragment = ClassesCompletedFragment()

    override val fragmentContainerId: Int
        get() = R.id.classes_completed_container

    override fun onBackPressed() {
        Logger2.logDebug()
        backHandler.handleBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger2.logDebug()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_classes_completed)

        if (savedInstanceState == null) {
            Logger2.logInfo { "navigator.push(ClassesCompletedFragment())" }
            navigator.push(permissionFragment)
        } else {
            (supportFragmentManager.findFragmentById(fragmentContainerId) as? ClassesCompletedFragment)
                ?.let { permissionFragment = it }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        Logger2.logDebug { "requestCode=$requestCode, permissions=$permissions, grantResults=$grantResults" }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == permissionFragment.storagePermissionRequestCode) {
            // Only the first result is read, and an empty array, as from a cancelled request,
            // counts as denied.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Logger2.logInfo { "permission granted." }
                permissionFragment.showMessage(resources.getString(R.string.permission_granted))
                permissionFragment.prepareAchievementSharing()
            } else {
                Logger2.logInfo { "permission denied." }
                permissionFragment.showMessage(resources.getString(R.string.permission_denied))
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        Logger2.logDebug()
        return backHandler.handleBack()
    }

    /**
     * Runs on both gaining and losing focus, laying out and then hiding the share button each
     * time.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        Logger2.logDebug()
        super.onWindowFocusChanged(hasFocus)
        permissionFragment.layoutShareButton()
        permissionFragment.hideShareButton()
    }
}
