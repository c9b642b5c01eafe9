/*
 * Profile screen that shows the avatar, links to the name editor, and replaces the avatar in three
 * steps: pick an image, upload its file, then save the returned URL with the current user name.
 * Picking asks for the media read permission that fits the SDK level, and the chosen content Uri
 * is turned into a readable file path, copying into the cache when needed. Upload and save results
 * come through UserViewModel LiveData; isUploading ties an upload result to the pick that started
 * it, and a confirmed save reloads the user so the new avatar shows.
 */
package cn.torrivex.photo_frame.ui.mine

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import cn.torrivex.photo_frame.R
import cn.torrivex.photo_frame.base.BaseFragment
import cn.torrivex.photo_frame.base.vm.LoadingObserver
import cn.torrivex.photo_frame.data.User
import cn.torrivex.photo_frame.databinding.FragmentPersonalMsgBinding
import cn.torrivex.photo_frame.util.PermissionUtils
import cn.torrivex.photo_frame.util.StatusBarUtils
import cn.torrivex.photo_frame.util.showToast
import cn.torrivex.photo_frame.viewmodel.UserViewModel
import com.bumptech.glide.Glide
import com.umeng.analytics.MobclickAgent
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

/**
 * 个人信息：更换头像（选图、上传、保存）与进入修改用户名
 */
@AndroidEntryPoint(BaseFragment::class)
class PersonalMsgFragment : Hilt_PersonalMsgFragment() {
    private lateinit var binding: FragmentPersonalMsgBinding
    private val userViewModel: UserViewModel by viewModels()
    /**
     * Request code that onActivityResult matches to recognise the gallery pick.
     */
    private val PICK_IMAGE_REQUEST = 1
    /**
     * Latest user from userInfo; its name is sent again when saving a new avatar, since
     * editUserInfo needs both fields.
     */
    private var user: User? = null

    /** 仅本次选图后的上传结果才保存为头像，重建视图时重放的旧值不再保存 */
    private var isUploading = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPersonalMsgBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    private fun initView() {
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(requireContext())
        val layoutParams = binding.topBar.viewStatusFill.layoutParams
        layoutParams.height = statusBarHeight
        binding.topBar.viewStatusFill.layoutParams = layoutParams
        binding.topBar.tvMainTitle.text = "个人信息"
        binding.topBar.ivBack.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.linearModifyPhoto.setOnClickListener { openImage() }
        binding.linearModifyUserName.setOnClickListener {
            findNavController().navigate(R.id.personal_msg_to_modify_user_name)
        }
    }

    private fun initData() {
        userViewModel.getUser()
        userViewModel.loadState.observe(viewLifecycleOwner, LoadingObserver(requireContext(), dialog, "加载中..."))

        userViewModel.userInfo.observe(viewLifecycleOwner) {
            user = it
            // A null user and the avatar value "default" both show the built-in placeholder; any
            // other value is loaded by Glide as a circle-cropped image.
            if (it != null && it.avatar != "default") {
                Glide.with(requireContext()).load(it.avatar).circleCrop().into(binding.ivPhoto)
            } else {
                binding.ivPhoto.setImageResource(R.drawable.ic_default_user_photo)
            }
        }

        // 上传成功后把返回的地址保存为头像
        userViewModel.uploadUrl.observe(viewLifecycleOwner) {
            if (isUploading) {
                isUploading = false
                // If userInfo has not arrived yet, an empty name goes out with the new URL.
                userViewModel.editUserInfo(user?.userName ?: "", it)
            }
        }

        // 保存成功后重新读取本地用户刷新头像
        userViewModel.editState.observe(viewLifecycleOwner) {
            // getUser reads the user again, and the userInfo observer then redraws the avatar.
            userViewModel.getUser()
        }
    }

    private fun openImage() {
        // Above S_V2, that is Android 13 and later, images need READ_MEDIA_IMAGES; older versions
        // use READ_EXTERNAL_STORAGE.
        val permissions = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        // The picker is started only from the granted callback, and a denial just shows a toast.
        requestPermissions(0, permissions, object : PermissionUtils.OnPermissionListener {
            override fun onPermissionGranted() {
                val intent = Intent(Intent.ACTION_PICK, null)
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                startActivityForResult(intent, PICK_IMAGE_REQUEST)
            }

            override fun onPermissionDenied() {
                showToast("缺少存储权限，无法选择图片")
            }
        })
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Ignores other request codes, a cancelled picker and a result that carries no Uri.
        if (requestCode != PICK_IMAGE_REQUEST || resultCode != Activity.RESULT_OK || uri == null) return
        val path = getFilePathFromUri(uri)
        if (path == null) {
            showToast("图片读取失败")
            return
        }
        isUploading = true
        userViewModel.uploadFile(path)
    }

    /**
     * 取图片的本地路径；媒体库没有给出路径时，把图片复制到缓存目录再用
     */
    private fun getFilePathFromUri(uri: Uri): String? {
        val resolver = requireContext().contentResolver
        try {
            // First asks the media store for the DATA column, and uses that path only if the file
            // there can actually be read.
            resolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use {
                if (it.moveToFirst()) {
                    val path = it.getString(it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                    if (path != null && File(path).canRead()) return path
                }
            }
            // The fallback copies the stream into one fixed cache file, so each pick overwrites
            // the previous copy.
            val file = File(requireContext().cacheDir, "avatar.jpg")
            val input = resolver.openInputStream(uri) ?: return null
            input.use { stream -> file.outputStream().use { stream.copyTo(it) } }
            return file.path
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("PersonalMsgFragment")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("PersonalMsgFragment")
    }
}
