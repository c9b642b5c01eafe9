/*
 * Sells a membership from a four-page image banner and a horizontal price list, where tapping a
 * price sets the plan id and the pay labels. Buying takes two panels: the pay row asks the view
 * model for the user and, unless they are already a valid member, shows the second panel, whose
 * button creates an order number and requests order info. That info goes to PayTask on a worker
 * thread, and the result is posted to mHandler, which polls the order state each second. A 200
 * payment result stops the polling and requests fresh user data, whose observer reports the
 * outcome and navigates up. vipTypeId, outTradeNo and timer are the state these steps share, so
 * each must be set before the step that reads it.
 */
package cn.torrivex.photo_frame.ui.vip

import cn.torrivex.photo_frame.base.BaseFragment
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import cn.torrivex.photo_frame.R
import cn.torrivex.photo_frame.base.Constant
import cn.torrivex.photo_frame.base.vm.ListObserver
import cn.torrivex.photo_frame.data.BannerImage
import cn.torrivex.photo_frame.databinding.FragmentVipBinding
import cn.torrivex.photo_frame.ui.vip.adapter.PriceAdapter
import cn.torrivex.photo_frame.util.launchUI
import cn.torrivex.photo_frame.util.showToast
import cn.torrivex.photo_frame.viewmodel.UserViewModel
import cn.torrivex.photo_frame.widget.CommonDialog
import com.alipay.sdk.app.PayTask
import com.bumptech.glide.Glide
import com.fm.openinstall.OpenInstall
import com.umeng.analytics.MobclickAgent
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import kotlinx.coroutines.GlobalScope

/**
 * With BaseFragment named in the Hilt annotation, the generated Hilt_VipFragment base extends
 * BaseFragment and also performs the injection.
 */
@AndroidEntryPoint(BaseFragment::class)
class VipFragment : Hilt_VipFragment() {

    /**
     * Assigned in onCreateView; the handler, the dialogs and every observer write to it, so they
     * must run only while a view exists.
     */
    lateinit var binding: FragmentVipBinding
    /**
     * Scoped to this fragment rather than to its view, so its LiveData values survive view
     * recreation, which is why most observers are tied to the fragment itself.
     */
    private val userViewModel: UserViewModel by viewModels()

    /**
     * -1 means no plan is chosen and makes the pay row refuse to continue; otherwise it holds the
     * id of the tapped price item.
     */
    private var vipTypeId = -1

    private var isObserved = false

    /**
     * Set by the pay button before the order request, so the payment and every state query after
     * it use the same number.
     */
    var outTradeNo: String = ""

    /**
     * The only message code mHandler acts on; payV2 tags its result message with it.
     */
    private val SDK_PAY_FLAG = 1

    /**
     * These stay null or -1 unless the arguments carry a resultUri; initData fills them.
     */
    private var resultUri: Uri? = null
    private var frameType: Int = -1
    private var backgroundColorType: Int = -1
    private var sceneType: Int = -1
    private var signBitmap: Bitmap? = null
    private var stampBitmap: Bitmap? = null

    /**
     * Created for each payment result and cancelled at the fifth tick, on a 200 pay result, or in
     * onDestroy.
     */
    var timer: Timer? = null
    /**
     * A Handler built with no argument uses the looper of the thread that constructs the fragment,
     * so the pay thread's sendMessage brings the result back onto that thread.
     */
    private var mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // A result that comes back after the fragment has left its activity starts no polling.
            if (activity == null) return
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    @Suppress("UNCHECKED_CAST")
                    val payResult = PayResult(msg.obj as Map<String?, String?>)

                    val resultInfo = payResult.result
                    val resultStatus = payResult.resultStatus
                    // Re-enables the pay button that was disabled on tap, and shows loading while
                    // polling runs.
                    GlobalScope.launchUI {
                        binding.btnPay.isClickable = true
                        showLoading("加载中...")
                    }
                    // 每秒查询一次订单状态，5次后询问用户是否已支付
                    var i = 0
                    timer = Timer()
                    val task: TimerTask = object : TimerTask() {
                        override fun run() {
                            // The task is the counter's only writer. Ticks come at 0, 1, 2 and 3
                            // seconds with i from 1 to 4, and each sends a query. At 4 seconds i
                            // reaches 5, so no query is sent and the user is asked instead.
                            i++
                            if (i < 5) {
                                userViewModel.getAlipayOrderState(outTradeNo)

                            } else {
                                GlobalScope.launchUI {
                                    dismissLoading()
                                    showInquireDialog()
                                }
                                // Cancelling from inside run stops all later ticks; the dialog
                                // takes over as a manual check.
                                timer!!.cancel()
                            }
                        }
                    }
                    // The zero delay sends the first query at once, and the later ones follow
                    // every 1000 ms.
                    timer!!.scheduleAtFixedRate(task, 0, 1000)
                    TextUtils.equals(resultStatus, "9000")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentVipBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView wires the clicks and starts the price request; initData then reads the
        // arguments and registers the payment observers.
        initView()
        initData()
    }

    private fun initView() {
        initBanner()
        initPriceList()
        // The user lookup answers through the userInfo observer, which decides whether the second
        // panel opens.
        binding.linearPay.setOnClickListener {
            if (vipTypeId == -1) {
                showToast("请先选择所需购买的会员类型！")
                return@setOnClickListener
            }
            userViewModel.getUser()
        }
        // Asks before going back from the second panel to the first.
        binding.ivPayClose.setOnClickListener {
            showCancelDialog()
        }
        // Disabling the button stops repeated taps from creating several orders while one is
        // pending. A random UUID without dashes gives a 32-character hex order number, sent with
        // the plan id as a string.
        binding.btnPay.setOnClickListener {
            binding.btnPay.isClickable = false
            showLoading("加载中...")
            outTradeNo = UUID.randomUUID().toString().replace("-", "")
            userViewModel.getAlipayOrderInfo(outTradeNo, vipTypeId.toString())
        }
        binding.frameBack.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.tvVipPrivacy.setOnClickListener {
            toH5Fragment(
                "隐私协议",
                Constant.getPrivacyOrAgreeUrlOrServer(requireContext(), 2)
            )
        }
        binding.tvVipServer.setOnClickListener {
            toH5Fragment(
                "会员协议",
                Constant.getPrivacyOrAgreeUrlOrServer(requireContext(), 3)
            )
        }
    }

    /**
     * The destination must read the "title" and "url" keys set here.
     */
    private fun toH5Fragment(title: String, url: String) {
        val bundle = bundleOf("title" to title, "url" to url)
        findNavController().navigate(R.id.vip_to_h5, bundle)
    }

    private fun initData() {
        // Arguments are read only when resultUri is present. getInt gives 0 for a missing key, and
        // the not-null assertions only guard the arguments bundle itself. A bitmap is copied only
        // when present, otherwise it stays null.
        if (arguments?.getParcelable<Uri>("resultUri") != null) {
            resultUri = arguments?.getParcelable("resultUri")
            frameType = arguments?.getInt("frameType")!!
            backgroundColorType = arguments?.getInt("backgroundColorType")!!
            sceneType = arguments?.getInt("sceneType")!!
            if (arguments?.getParcelable<Bitmap>("signBitmap") != null) {
                signBitmap = arguments?.getParcelable("signBitmap")!!
            }
            if (arguments?.getParcelable<Bitmap>("stampBitmap") != null) {
                stampBitmap = arguments?.getParcelable("stampBitmap")!!
            }
        }
        // These observers are registered once, with the fragment as lifecycle owner, so a recreated
        // view neither adds them again nor gets an earlier order or user replayed.
        if (isObserved) return
        isObserved = true
        // Each order-info emission starts a payment at once.
        userViewModel.alipayOrderInfo.observe(this) { orderInfo ->
            payV2(orderInfo)
        }
        userViewModel.payResult.observe(this) { result ->
            if (result.code == 200) {
                dismissLoading()
                timer!!.cancel()
                OpenInstall.reportEffectPoint(
                    "buyVip",
                    (result.data.invoiceAmount.toDouble() * 100).toLong()
                )
                // Requests fresh user data so the outcome observer can check membership.
                userViewModel.getUserInfo()
            }
        }
        // Every branch leaves the page: a null user counts as failure, and a user who is not yet a
        // member is told to check again later.
        userViewModel.userLatestInfo.observe(this) { userLatestInfo ->
            if (userLatestInfo != null) {
                if (userLatestInfo.isVipValid) {
                    showToast("支付成功")
                    findNavController().navigateUp()
                } else {
                    showToast("查询失败，请稍后查询")
                    findNavController().navigateUp()
                }
            } else {
                showToast("支付失败")
                findNavController().navigateUp()
            }
        }
        // A valid member gets a toast and stays on the first panel; any other result, null
        // included, opens the second panel.
        userViewModel.userInfo.observe(this) { userInfo ->
            if (userInfo != null) {
                if (userInfo.isVipValid) {
                    showToast("您已开通会员，请勿重复开通")
                    return@observe
                }
            }
            binding.linearPay1.visibility = View.GONE
            binding.linearPay2.visibility = View.VISIBLE
        }
    }

    /**
     * Agreeing returns to the first panel; declining keeps the second panel open.
     */
    private fun showCancelDialog() {
        val dialog = CommonDialog(requireContext(), R.style.CustomDialog)
        dialog.setType(0)
        dialog.setTitle("是否放弃优惠支付？")
        dialog.setAgree {
            dialog.dismiss()
            binding.linearPay1.visibility = View.VISIBLE
            binding.linearPay2.visibility = View.GONE
        }
        dialog.setDisagree {
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun initBanner() {
        val datas = mutableListOf(
            BannerImage(R.drawable.ic_banner_vip2),
            BannerImage(R.drawable.ic_banner_vip1),
            BannerImage(R.drawable.ic_banner_vip3),
            BannerImage(R.drawable.ic_banner_vip4)
        )
        binding.bannerVip.setAdapter(object :
            BannerImageAdapter<BannerImage>(datas) {
            override fun onBindView(
                holder: BannerImageHolder,
                data: BannerImage?,
                position: Int,
                size: Int
            ) {
                // The assertion holds because the banner binds only the four non-null items listed
                // above.
                Glide.with(holder.itemView).load(data!!.imageRes).into(holder.imageView)
            }
        })
            .addBannerLifecycleObserver(viewLifecycleOwner) //添加生命周期观察者
            .setIndicator(CircleIndicator(requireContext()))

        // Fires on every scroll frame, so the indicator row changes during a drag. Each case
        // highlights one slot with its selected icon and the gold color and greys the other three;
        // any position outside 0 to 3 changes nothing.
        binding.bannerVip.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                when (position) {
                    0 -> {
                        selectIndicator(
                            R.drawable.ic_banner_vip_indicator2,
                            R.drawable.ic_banner_vip_indicator3,
                            R.drawable.ic_banner_vip_indicator5,
                            R.drawable.ic_banner_vip_indicator7,
                            Color.parseColor("#FFCF7D"),
                            Color.parseColor("#CACACA"),
                            Color.parseColor("#CACACA"),
                            Color.parseColor("#CACACA"),
                            "VIP专属相框，给你无穷的创作灵感",
                            "特殊相框"
                        )
                    }
                    1 -> {
                        selectIndicator(
                            R.drawable.ic_banner_vip_indicator1,
                            R.drawable.ic_banner_vip_indicator4,
                            R.drawable.ic_banner_vip_indicator5,
                            R.drawable.ic_banner_vip_indicator7,
                            Color.parseColor("#CACACA"),
                            Color.parseColor("#FFCF7D"),
                            Color.parseColor("#CACACA"),
                            Color.parseColor("#CACACA"),
                            "VIP专属人像滤镜，释放你的美丽",
                            "照片滤镜"
                        )
                    }
                    2 -> {
                        selectIndicator(
                            R.drawable.ic_banner_vip_indicator1,
                            R.drawable.ic_banner_vip_indicator3,
                            R.drawable.ic_banner_vip_indicator6,
                            R.drawable.ic_banner_vip_indicator7,
                            Color.parseColor("#CACACA"),
                            Color.parseColor("#CACACA"),
                            Color.parseColor("#FFCF7D"),
                            Color.parseColor("#CACACA"),
                            "丰富场景，带照片去旅行",
                            "更多场景"
                        )
                    }
                    3 -> {
                        selectIndicator(
                            R.drawable.ic_banner_vip_indicator1,
                            R.drawable.ic_banner_vip_indicator3,
                            R.drawable.ic_banner_vip_indicator5,
                            R.drawable.ic_banner_vip_indicator8,
                            Color.parseColor("#CACACA"),
                            Color.parseColor("#CACACA"),
                            Color.parseColor("#CACACA"),
                            Color.parseColor("#FFCF7D"),
                            "我的颜色我做主",
                            "自定颜色"
                        )
                    }
                }
            }

            override fun onPageSelected(position: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        binding.linearVipIndicator1.setOnClickListener {
            binding.bannerVip.currentItem = 1
        }
        binding.linearVipIndicator2.setOnClickListener {
            binding.bannerVip.currentItem = 2
        }
        binding.linearVipIndicator3.setOnClickListener {
            binding.bannerVip.currentItem = 3
        }
        binding.linearVipIndicator4.setOnClickListener {
            binding.bannerVip.currentItem = 4
        }

    }

    /**
     * The four images and colors map in order to indicator slots 1 to 4, and title and content
     * fill the text under the banner.
     */
    private fun selectIndicator(
        img1: Int,
        img2: Int,
        img3: Int,
        img4: Int,
        color1: Int,
        color2: Int,
        color3: Int,
        color4: Int,
        title: String,
        content: String
    ) {
        binding.tvBannerTitle.text = title
        binding.tvBannerContent.text = content
        binding.ivVipIndicator1.setImageResource(img1)
        binding.ivVipIndicator2.setImageResource(img2)
        binding.ivVipIndicator3.setImageResource(img3)
        binding.ivVipIndicator4.setImageResource(img4)
        binding.tvVipIndicator1.setTextColor(color1)
        binding.tvVipIndicator2.setTextColor(color2)
        binding.tvVipIndicator3.setTextColor(color3)
        binding.tvVipIndicator4.setTextColor(color4)
    }

    /**
     * page is written only through the callback handed to ListObserver, along with lambdas that
     * supply the page parameter and the current list.
     */
    private fun initPriceList() {
        var page = 1
        val adapter = PriceAdapter()
        binding.priceRv.apply {
            layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        }
        binding.priceRv.adapter = adapter
        adapter.setEmptyView(R.layout.empty_list)

        // selectPrice marks exactly one item, so tapping position 2 of three items leaves isSelect
        // as 0, 0, 1. notifyDataSetChanged then redraws the new selection.
        adapter.setOnItemClickListener { _, _, position ->
            selectPrice(position, adapter)
            vipTypeId = adapter.data[position].id
            binding.tvPayPrice.text = "￥${adapter.data[position].price}立即开通"
            binding.tvVipPayPrice.text = adapter.data[position].price.toString()
            binding.tvBuyTitle.text = "小熊相框VIP${adapter.data[position].title}"
            adapter.notifyDataSetChanged()
        }
        userViewModel.getPriceList()

        // Unlike the payment observers, this one uses viewLifecycleOwner, so each new view
        // registers it again for its new adapter.
        val loadState = userViewModel.loadState

        loadState.observe(
            viewLifecycleOwner,
            ListObserver(
                requireContext(),
                null,
                { userViewModel.paramPricePage },
                { page = it },
                { userViewModel.priceList.value },
                adapter
            )
        )

    }

    private fun selectPrice(position: Int, adapter: PriceAdapter) {
        for (i in adapter.data.indices) {
            if (position == i) {
                adapter.data[i].isSelect = 1
            } else {
                adapter.data[i].isSelect = 0
            }
        }
    }


    /**
     * The runnable calls requireActivity on the pay thread and posts the result map to mHandler
     * under SDK_PAY_FLAG. dismissLoading hides the loading shown on the pay tap as soon as the
     * thread starts, without waiting for the payment.
     */
    private fun payV2(orderInfo: String) {
        val payRunnable = Runnable {
            val alipay = PayTask(requireActivity())
            val result = alipay.payV2(orderInfo, true)
            Log.i("msp", result.toString())
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }

        // 必须异步调用
        val payThread = Thread(payRunnable)
        payThread.start()
        dismissLoading()
    }


    /**
     * Shown once polling gives up. "Paid" requests fresh user info and lets the outcome observer
     * decide, while "Not paid" only closes, leaving the page open with the pay button enabled
     * again.
     */
    fun showInquireDialog() {
        val dialog = CommonDialog(requireContext(), R.style.CustomDialog)
        dialog.setType(0)
        dialog.setTitle("是否已支付？")
        dialog.setAgreeText("已支付")
        dialog.setDisagreeText("未支付")
        dialog.setAgree {
            dialog.dismiss()
            userViewModel.getUserInfo()
        }
        dialog.setDisagree {
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPageEnd in onPause, so the analytics page time covers only the span when
        // the page is visible.
        MobclickAgent.onPageStart("VipFragment")
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("VipFragment")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Null when no payment result ever arrived; cancelling stops any polling that outlives the
        // fragment.
        if (timer != null) {
            timer!!.cancel()
        }
    }
}
