/*
 * Builds a seal stamp from text the user types and a template picked from a three-column grid of
 * demo stamps. The fragment asks UserViewModel for the stamp, decodes the Base64 reply into
 * stampBitmap and shows it. The fields read from the arguments are sent back in the bundle when
 * the user leaves for image selection. initView sets up the UI before initData reads the arguments
 * and observes the reply.
 */
package cn.torrivex.photo_frame.ui.home

import cn.torrivex.photo_frame.base.BaseFragment
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager

import cn.torrivex.photo_frame.R
import cn.torrivex.photo_frame.base.vm.ListObserver
import cn.torrivex.photo_frame.base.vm.LoadingObserver
import cn.torrivex.photo_frame.databinding.FragmentCreateStampBinding
import cn.torrivex.photo_frame.ui.home.adapter.StampAdapter
import cn.torrivex.photo_frame.util.showToast
import cn.torrivex.photo_frame.util.StatusBarUtils
import cn.torrivex.photo_frame.viewmodel.PhotoFrameViewModel
import cn.torrivex.photo_frame.viewmodel.UserViewModel

import com.bumptech.glide.Glide
import com.umeng.analytics.MobclickAgent

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class CreateStampFragment : Hilt_CreateStampFragment() {
    private val photoFrameViewModel: PhotoFrameViewModel by viewModels()
    private val userViewModel: UserViewModel by viewModels()
    private lateinit var binding: FragmentCreateStampBinding
    private var resultUri: Uri? = null
    /**
     * These -1 values are overwritten in initData from the arguments.
     */
    private var frameType: Int = -1
    private var backgroundColorType: Int = -1
    private var sceneType: Int = -1
    /**
     * Starts as a preset template, so Create works before any grid item is tapped; the empty check
     * only fails if a tapped item has an empty title.
     */
    private var template: String = "tmpl-001"
    private var signBitmap: Bitmap? = null
    /**
     * Stays null until the first stamp reply arrives; each later reply replaces it.
     */
    private var stampBitmap:Bitmap? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCreateStampBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    private fun initData() {
        resultUri = arguments?.getParcelable("resultUri")
        // getInt gives 0 for a missing key; the !! requires that the fragment has arguments.
        frameType = arguments?.getInt("frameType")!!
        backgroundColorType = arguments?.getInt("backgroundColorType")!!
        sceneType = arguments?.getInt("sceneType")!!
        // signBitmap keeps its null default when it was not passed, so back() and OK forward null.
        if(arguments?.getParcelable<Bitmap>("signBitmap")!=null){
            signBitmap = arguments?.getParcelable("signBitmap")!!
        }
        // Shows the loading dialog while the stamp request is in flight.
        userViewModel.loadState.observe(
            viewLifecycleOwner,
            LoadingObserver(requireContext(), dialog, "加载中...")
        )
        userViewModel.stampStr.observe(viewLifecycleOwner){
            // Expects stampStr to hold a Base64-encoded image; the OK button sends whatever bitmap
            // was decoded last.
            val imageBytes: ByteArray = Base64.decode(it, Base64.DEFAULT)
            stampBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
            Glide.with(requireContext())
                .load(stampBitmap)
                .into(binding.ivGenerateStamp)
        }

    }

    private fun initView() {
        binding.topBar.tvMainTitle.text = "印章制作"
        binding.topBar.ivBack.setOnClickListener { back() }
        binding.ivCreateStampOk.setOnClickListener(onClickOkListener)
        // Sizes the top bar's filler view to the status bar height, so the title sits below the
        // status bar.
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(requireContext())
        val params = binding.topBar.viewStatusFill.layoutParams
        params.height = statusBarHeight
        binding.topBar.viewStatusFill.layoutParams = params
        initStampDemoList()
        binding.btnCreate.setOnClickListener { view ->
            val stampText = binding.etStampText.text.toString()
            //如果没有输入文字 toast提示
            if (stampText.isEmpty()) {
                showToast("请输入2-4个字符")
                return@setOnClickListener
            }
            //如果没有选中的模版 toast提示
            if (template.isEmpty()) {
                showToast("请选择模版")
                return@setOnClickListener
            }
            // The result comes back asynchronously through the stampStr observer in initData.
            userViewModel.getStamp(stampText, template)

        }
    }

    private fun back() {
        // Sends back everything except stampBitmap, so a stamp made here is dropped when the user
        // leaves this way.
        findNavController().navigate(R.id.create_stamp_to_image_select, bundleOf(
            "resultUri" to resultUri,
            "flag" to 12,
            "frameType" to frameType,
            "backgroundColorType" to backgroundColorType,
            "sceneType" to sceneType,
            "signBitmap" to signBitmap
        ))
    }

    private val onClickOkListener = View.OnClickListener {view ->
        when (view.id) {
            R.id.iv_create_stamp_ok -> {
                // Same destination and flag as back(), plus the generated stampBitmap.
                findNavController().navigate(R.id.create_stamp_to_image_select, bundleOf(
                    "resultUri" to resultUri,
                    "flag" to 12,
                    "frameType" to frameType,
                    "backgroundColorType" to backgroundColorType,
                    "sceneType" to sceneType,
                    "signBitmap" to signBitmap,
                    "stampBitmap" to stampBitmap
                ))
            }
        }
    }

    /**
     * 初始化印章demo列表
     */
    private fun initStampDemoList() {
        // Only the nextPage callback writes this value.
        var page = 1
        val adapter = StampAdapter()
        adapter.setOnItemClickListener { _, _, position ->
            template = adapter.data[position].title
            // Marks the tapped item as the only checked one.
            selectStampDemo(position, adapter)
            // Refreshes the whole list, because both the old and the new selection change.
            adapter.notifyDataSetChanged()
        }
        binding.stampDemoRv.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.stampDemoRv.adapter = adapter
        // ListObserver reads stampDemoList and paramStampPage each time loadState changes, and
        // fills the adapter from them.
        photoFrameViewModel.getStampDemoList()
        photoFrameViewModel.loadState.observe(
            viewLifecycleOwner, ListObserver(
                requireContext(),
                currentPage = { photoFrameViewModel.paramStampPage },
                nextPage = { page = it },
                data = { photoFrameViewModel.stampDemoList.value },
                adapter = adapter
            )
        )
    }

    /**
     * 更新选项的选中状态
     */
    private fun selectStampDemo(position: Int, adapter: StampAdapter) {
        // For example, with 4 items and position 2, isCheck becomes 0, 0, 1, 0.
        repeat(adapter.data.size) {
            if (position == it) {
                adapter.data[it].isCheck = 1
            } else
                adapter.data[it].isCheck = 0
        }
    }
    override fun onResume() {
        super.onResume()
        // Paired with onPageEnd in onPause, so analytics times each visible period of this page.
        MobclickAgent.onPageStart("CreateStampFragment")
    }

    /**
     * Ends the page timing started in onResume.
     */
    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("CreateStampFragment")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is tied to this fragment's lifecycle and enabled from the start, so system
        // back also goes through back() and returns the arguments.
        requireActivity().onBackPressedDispatcher.addCallback(this, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // 处理返回按钮的点击事件
                back()
            }
        })
    }
}
