package cn.torrivex.photo_frame.ui.image
import androidx.fragment.app.viewModels
import cn.torrivex.photo_frame.base.BaseFragment
import cn.torrivex.photo_frame.viewmodel.PhotoFrameViewModel
import dagger.hilt.android.AndroidEntryPoint
@AndroidEntryPoint(BaseFragment::class)
class FrameFragment : Hilt_FrameFragment() {
    val photoFrameViewModel: PhotoFrameViewModel by viewModels()
}
