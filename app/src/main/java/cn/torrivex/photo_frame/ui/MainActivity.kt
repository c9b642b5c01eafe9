/*
 * Hosts the app's navigation container and runs its startup work. On creation it applies the
 * theme, binds the layout, takes the NavController, starts the login check, and hands the launch
 * intent to OpenInstall when the stored "agree" flag is set. The login check runs as a chain
 * through userViewModel: the isLogin result triggers getUserInfo, and each userLatestInfo value
 * triggers track with package, device and IPv4 details. On the home destination, two back presses
 * within TIME milliseconds are needed to leave.
 */
package cn.torrivex.photo_frame.ui

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import cn.torrivex.photo_frame.R
import cn.torrivex.photo_frame.base.MyApplication
import cn.torrivex.photo_frame.databinding.ActivityMainBinding
import cn.torrivex.photo_frame.viewmodel.UserViewModel
import com.fm.openinstall.OpenInstall
import com.fm.openinstall.listener.AppWakeUpAdapter
import com.fm.openinstall.model.AppData
import com.umeng.analytics.MobclickAgent
import dagger.hilt.android.AndroidEntryPoint
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Enumeration

@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {

  private val userViewModel: UserViewModel by viewModels()

  private lateinit var navController: NavController

  /**
   * Time of the previous back press on the home destination. It starts at 0, so the first press
   * always falls outside the TIME window and shows the toast.
   */
  private var beforeTime: Long = 0

  private val TIME = 2000

  private lateinit var binding: ActivityMainBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    // The theme is set before super.onCreate so that it is in effect when views are inflated.
    setTheme(R.style.Theme_Appphotoframe)
    super.onCreate(savedInstanceState)
    binding = ActivityMainBinding.inflate(layoutInflater)
    setContentView(binding.root)

    val navHostFragment =
      supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
    this.navController = navHostFragment.navController

    getUserInfo()

    // A missing "agree" entry counts as agreed, because the default is true.
    val agreed = getSharedPreferences("photoFrameSp", Context.MODE_PRIVATE).getBoolean("agree",true)
    if (agreed)
    //接受唤醒参数
    wakeUpAdapter?.let { OpenInstall.getWakeUp(intent, it) }

  }


  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    //接受唤醒参数
    OpenInstall.getWakeUp(intent, wakeUpAdapter!!)
  }

  override fun onDestroy() {
    super.onDestroy()
    wakeUpAdapter = null
  }

  // 实现自定义的 AppWakeUpAdapter，处理唤醒参数。
  var wakeUpAdapter: AppWakeUpAdapter? = object : AppWakeUpAdapter() {
    override fun onWakeUp(appData: AppData) {
      val channelCode: String = appData.channel //获取渠道参数
      val bindData: String = appData.data  //获取绑定参数
    }
  }

  private fun getUserInfo() {
    userViewModel.isLogin(0)

    // Expects a Boolean under the key "isLogin"; user info is fetched only when it is true.
    userViewModel.isLoginValue.observe(this) {
      if (it["isLogin"] as Boolean)
        userViewModel.getUserInfo()
    }

    userViewModel.userLatestInfo.observe(this) {
      // A lookup failure for the app's own package is rethrown as a RuntimeException.
      val pi: PackageInfo = try {
        packageManager.getPackageInfo(packageName, 0)
      } catch (e: PackageManager.NameNotFoundException) {
        throw RuntimeException(e)
      }
      val deviceBrand = Build.BRAND
      val deviceModel = Build.MODEL

      userViewModel.track(
        pi.packageName,
        pi.versionName,
        deviceBrand,
        deviceModel,
        getIPAddress().toString(),
        it.phone,
        "user_${it.userId}"
      )

    }
  }

  private fun getIPAddress(): String? {
    try {
      val en: Enumeration<NetworkInterface> = NetworkInterface.getNetworkInterfaces()
      while (en.hasMoreElements()) {
        val networkInterface: NetworkInterface = en.nextElement()
        val enumIpAddress: Enumeration<InetAddress> = networkInterface.inetAddresses
        while (enumIpAddress.hasMoreElements()) {
          val inetAddress: InetAddress = enumIpAddress.nextElement()
          // Addresses containing ':' (IPv6 text form) and loopback addresses are skipped, so the
          // first IPv4 address in interface order is returned.
          if (!inetAddress.isLoopbackAddress
            && inetAddress.hostAddress.indexOf(':') < 0
          ) {
            return inetAddress.hostAddress
          }
        }
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
    // Reached when no address matches or the enumeration throws.
    return null
  }


  /** 退出App */
  override fun onBackPressed() {
    val currentDestination = navController.currentDestination
    if (currentDestination != null && currentDestination.id == R.id.homeFragment) {
      // 与上次点击返回键时刻作差
      val currentTime: Long = System.currentTimeMillis()
      // For example, presses at 10000 ms and 11500 ms give a gap of 1500, which is under 2000, so
      // the app exits. Presses at 10000 and 13000 only show the toast, and beforeTime becomes
      // 13000.
      if (TIME > currentTime - beforeTime) {
        moveTaskToBack(true)
        MobclickAgent.onKillProcess(this)
        //退出程序
        MyApplication.app.clearActivities()
      } else {
        Toast.makeText(this, "再按一次退出", Toast.LENGTH_LONG).show()
      }
      //更新时间
      beforeTime=currentTime
    } else {
      // Any destination other than home gets the default back handling.
      super.onBackPressed()
    }
  }

}
