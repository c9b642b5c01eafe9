/*
 * Builds the option lists for the photo-frame editing screens, plus the device's image media
 * fetched through PictureSelector. Each method returns a cold flow that assembles a fresh list on
 * Dispatchers.IO every time it is collected, emits it once and completes. Items are SceneImage
 * values built by pairing a label list and a drawable list by position. The fourth argument is 1
 * on one chosen position. For the frame, background and scene lists, the fifth argument is 1 on
 * some positions, depending on the user row UserDao returns at collect time.
 */
package cn.torrivex.photo_frame.data.repository

import androidx.appcompat.app.AppCompatActivity
import cn.torrivex.photo_frame.R
import cn.torrivex.photo_frame.data.SceneImage
import cn.torrivex.photo_frame.data.db.UserDao
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * UserDao arrives by constructor injection and is the class's only state; only the frame,
 * background and scene methods read it, to decide which positions get a fifth SceneImage argument
 * of 1.
 */
class PhotoFrameRepository @Inject constructor(
    private val userDao: UserDao
) {

    // photo frame list
    suspend fun getPhotoFrameList(index: Int): Flow<List<SceneImage>> =
        flow {
            val frameList = ArrayList<SceneImage>()
            // Position i here labels position i in frameResourceIds; the loop is bounded by
            // frameResourceIds.indices, so that list's size, 24, sets how many items are emitted.
            val frameNameList = listOf(
                "无",
                "f1", "f2", "f3", "f4", "f5", "f6", "f7", "f8", "f9", "f10",
                "f11", "f12", "f13", "f14", "f15", "f16", "f17", "f18", "f19", "f20",
                "f21", "f22", "f23", "f24"
            )
            // The order of this list, not the numbers in the drawable names, fixes each item's
            // position; moving an entry changes which drawable lockPosArray and index point at.
            val frameResourceIds = listOf(
                R.drawable.ic_frame_preview1,
                R.drawable.ic_frame_preview22,
                R.drawable.ic_frame_preview3,
                R.drawable.ic_frame_preview4,
                R.drawable.ic_frame_preview5,
                R.drawable.ic_frame_preview6,
                R.drawable.ic_frame_preview7,
                R.drawable.ic_frame_preview20,
                R.drawable.ic_frame_preview21,
                R.drawable.ic_frame_preview24,
                R.drawable.ic_frame_preview8,
                R.drawable.ic_frame_preview9,
                R.drawable.ic_frame_preview10,
                R.drawable.ic_frame_preview11,
                R.drawable.ic_frame_preview12,
                R.drawable.ic_frame_preview13,
                R.drawable.ic_frame_preview14,
                R.drawable.ic_frame_preview15,
                R.drawable.ic_frame_preview16,
                R.drawable.ic_frame_preview17,
                R.drawable.ic_frame_preview18,
                R.drawable.ic_frame_preview19,
                R.drawable.ic_frame_preview2,
                R.drawable.ic_frame_preview23,
            )
            // These are list positions, not drawable numbers: 11 of the 24 positions get a fifth
            // argument of 1 when the user has no valid VIP.
            val lockPosArray = listOf(2, 3, 4, 5, 7, 8, 9, 10, 11, 14, 19)
            // The gated branch runs when the DAO returns no user or the first user's isVipValid()
            // is false; the short-circuiting || keeps [0] from being read on an empty list.
            if (userDao.getUser().isEmpty() || !userDao.getUser()[0].isVipValid()) {
                for (i in frameResourceIds.indices) {
                    if (lockPosArray.contains(i)) {
                        // add(i, …) appends, because the list holds exactly i items here. Example
                        // with index = 3 and no valid VIP: position 3 is in lockPosArray, so it
                        // gets 1 and 1; position 1 gets 0 and 0. An index outside 0..23 leaves
                        // every fourth argument 0.
                        frameList.add(i, SceneImage(i, frameResourceIds[i], frameNameList[i], if (i == index) 1 else 0, 1))
                    }else{
                        frameList.add(i, SceneImage(i, frameResourceIds[i], frameNameList[i], if (i == index) 1 else 0, 0))
                    }
                }
            }else{
                // With a valid VIP user, no position is gated; every item gets a fifth argument of
                // 0.
                for (i in frameResourceIds.indices) {
                    frameList.add(i, SceneImage(i, frameResourceIds[i], frameNameList[i], if (i == index) 1 else 0, 0))
                }
            }
            // One emission, then the flow completes; collecting again reruns the whole block,
            // including the DAO read, so a change in VIP state shows up on the next collect.
            emit(frameList)
        }.flowOn(Dispatchers.IO)


    // background color list
    suspend fun getBackgroundColorList(index: Int): Flow<List<SceneImage>> =
        flow {
            val colorList = ArrayList<SceneImage>()
            val colorNameList = listOf(
                "c1", "c2", "c3", "c4", "c5", "c6", "c7", "c8", "c9", "c10",
                "c11", "c12", "c13", "c14", "c15", "c16", "c17", "c18", "c19", "c20",
                "c21", "c22", "c23", "c24", "c25", "c26", "c27", "c28", "c29", "c30",
                "c31", "c32", "c33"
            )
            val colorIdArray = listOf(
                R.drawable.ic_background26_normal,
                R.drawable.ic_background2_normal,
                R.drawable.ic_background3_normal,
                R.drawable.ic_background4_normal,
                R.drawable.ic_background5_normal,
                R.drawable.ic_background6_normal,
                R.drawable.ic_background7_normal,
                R.drawable.ic_background8_normal,
                R.drawable.ic_background9_normal,
                R.drawable.ic_background10_normal,
                R.drawable.ic_background11_normal,
                R.drawable.ic_background12_normal,
                R.drawable.ic_background13_normal,
                R.drawable.ic_background14_normal,
                R.drawable.ic_background15_normal,
                R.drawable.ic_background16_normal,
                R.drawable.ic_background17_normal,
                R.drawable.ic_background18_normal,
                R.drawable.ic_background19_normal,
                R.drawable.ic_background20_normal,
                R.drawable.ic_background21_normal,
                R.drawable.ic_background22_normal,
                R.drawable.ic_background23_normal,
                R.drawable.ic_background24_normal,
                R.drawable.ic_background25_normal,
                R.drawable.ic_background1_normal,
                R.drawable.ic_background27_normal,
                R.drawable.ic_background28_normal,
                R.drawable.ic_background29_normal,
                R.drawable.ic_background30_normal,
                R.drawable.ic_background31_normal,
                R.drawable.ic_background32_normal,
                R.drawable.ic_background33_normal
            )

            // Same user check as the frame list: no stored user, or a first user failing
            // isVipValid(), takes the gated branch.
            if (userDao.getUser().isEmpty() || !userDao.getUser()[0].isVipValid()) {
                for (i in colorIdArray.indices) {
                    // Only positions 26 to 32, the last seven of 33, get a fifth argument of 1.
                    // Example: getBackgroundColorList(27) for a non-VIP user gives position 27 a 1
                    // in both flags, while position 25 (ic_background1_normal) gets 0 for both.
                    if (i>25){
                        colorList.add(i, SceneImage(i, colorIdArray[i], colorNameList[i],  if (i == index) 1 else 0, 1))
                    }else{
                        colorList.add(i, SceneImage(i, colorIdArray[i], colorNameList[i],  if (i == index) 1 else 0, 0))
                    }
                }
            }else{
                for (i in colorIdArray.indices) {
                    colorList.add(i, SceneImage(i, colorIdArray[i], colorNameList[i],  if (i == index) 1 else 0, 0))
                }
            }

            emit(colorList)
        }.flowOn(Dispatchers.IO)

    // scene image list
    suspend fun getSceneList(index: Int): Flow<List<SceneImage>> =
        flow {
            val frameList = ArrayList<SceneImage>()
            val frameNameList = listOf(
                "s1", "s2", "s3", "s4", "s5", "s6", "s7", "s8", "s9", "s10",
                "s11", "s12", "s13", "s14", "s15", "s16", "s17", "s18", "s19", "s20",
                "s21", "s22", "s23", "s24", "s25", "s26", "s27", "s28", "s29", "s30"
            )
            // Thirty drawables matched one-to-one by position with the thirty s-labels above;
            // position 3 holds ic_scene_preview30, so the drawable numbers do not track positions.
            val frameResourceIds = listOf(
                R.drawable.ic_scene_preview1,
                R.drawable.ic_scene_preview2,
                R.drawable.ic_scene_preview3,
                R.drawable.ic_scene_preview30,
                R.drawable.ic_scene_preview11,
                R.drawable.ic_scene_preview12,
                R.drawable.ic_scene_preview13,
                R.drawable.ic_scene_preview4,
                R.drawable.ic_scene_preview5,
                R.drawable.ic_scene_preview6,
                R.drawable.ic_scene_preview7,
                R.drawable.ic_scene_preview8,
                R.drawable.ic_scene_preview9,
                R.drawable.ic_scene_preview10,
                R.drawable.ic_scene_preview14,
                R.drawable.ic_scene_preview15,
                R.drawable.ic_scene_preview16,
                R.drawable.ic_scene_preview17,
                R.drawable.ic_scene_preview18,
                R.drawable.ic_scene_preview19,
                R.drawable.ic_scene_preview20,
                R.drawable.ic_scene_preview21,
                R.drawable.ic_scene_preview22,
                R.drawable.ic_scene_preview23,
                R.drawable.ic_scene_preview24,
                R.drawable.ic_scene_preview25,
                R.drawable.ic_scene_preview26,
                R.drawable.ic_scene_preview27,
                R.drawable.ic_scene_preview28,
                R.drawable.ic_scene_preview29
            )

            // This list gates 13 of the 30 positions and includes position 0, so getSceneList(0)
            // for a non-VIP user gives the first item a 1 in both flags.
            val lockPosArray = listOf(0, 2, 3, 4, 6, 7, 8, 9, 12, 13, 14, 18, 27)
            if (userDao.getUser().isEmpty() || !userDao.getUser()[0].isVipValid()) {
                for (i in frameResourceIds.indices) {
                    if (lockPosArray.contains(i)) {
                        frameList.add(i, SceneImage(i, frameResourceIds[i], frameNameList[i], if (i == index) 1 else 0, 1))
                    }else{
                        frameList.add(i, SceneImage(i, frameResourceIds[i], frameNameList[i], if (i == index) 1 else 0, 0))
                    }
                }
            }else{
                for (i in frameResourceIds.indices) {
                    frameList.add(i, SceneImage(i, frameResourceIds[i], frameNameList[i], if (i == index) 1 else 0, 0))
                }
            }

            emit(frameList)
        }.flowOn(Dispatchers.IO)

    // 印章示例
    suspend fun getStampDemoList(): Flow<List<SceneImage>> =
        flow {
            val stampList = ArrayList<SceneImage>()
            val stampLabelList = listOf(
                "tmpl-001","tmpl-002","tmpl-003","tmpl-004","tmpl-005","tmpl-006"
            )
            val stampDemoRes = listOf(
                R.drawable.ic_stamp_demo1,
                R.drawable.ic_stamp_demo2,
                R.drawable.ic_stamp_demo3,
                R.drawable.ic_stamp_demo4,
                R.drawable.ic_stamp_demo5,
                R.drawable.ic_stamp_demo6,
            )
            // There is no user check here: position 0 gets a fourth argument of 1, and every stamp
            // gets a fifth argument of 0, with the tmpl labels paired by position.
            for (i in stampDemoRes.indices) {
               if( i == 0){
                   stampList.add(i, SceneImage(i, stampDemoRes[i], stampLabelList[i], 1, 0))
               }else{
                   stampList.add(i, SceneImage(i, stampDemoRes[i], stampLabelList[i], 0, 0))
               }
            }

            emit(stampList)
        }.flowOn(Dispatchers.IO)

    // gallery images
    suspend fun getGalleryImageList(activity: AppCompatActivity): Flow<List<LocalMedia>> =
        flow {
            // This starts as an empty list and is replaced inside the callback before emit reads
            // it.
            var mediaList: List<LocalMedia> = ArrayList()
            // PictureSelector needs an activity and fills mediaList through its callback; emit
            // waits for that callback.
            suspendCoroutine { continuation ->
            PictureSelector.create(activity)
                .dataSource(SelectMimeType.ofImage())
                .obtainMediaData { localMediaList ->
                    mediaList = localMediaList
                    // This resumes the suspended flow body with Unit; collectors receive nothing
                    // until the callback runs, and the flow never emits if it does not.
                    continuation.resume(Unit)
                }
            }
            // This emits the same list reference the callback handed over; because of flowOn, the
            // PictureSelector call inside the block is also started on Dispatchers.IO.
            emit(mediaList)
        }.flowOn(Dispatchers.IO)

    // operation tool options
    suspend fun getOperationList(): Flow<List<SceneImage>> =
        flow {
            // frame, background, scene, filter, adjust, signature, stamp
            val tabList = ArrayList<SceneImage>()
            val tabLabelList = listOf("画框", "背景","场景", "滤镜", "调整", "签名", "印章")
            // These seven drawables pair by position with the seven labels; only the first is a
            // _true variant, and that is the position the loop gives a fourth argument of 1.
            val tabImages = listOf(
                R.drawable.ic_rb1_true,
                R.drawable.ic_rb2_false,
                R.drawable.ic_rb3_false,
                R.drawable.ic_rb4_false,
                R.drawable.ic_rb5_false,
                R.drawable.ic_rb7_false,
                R.drawable.ic_rb8_false
            )
            // Position 0 is the only item with a fourth argument of 1, and no tab gets a fifth
            // argument of 1, so these lists never depend on UserDao.
            for (i in tabImages.indices) {
                if( i == 0){
                    tabList.add(i, SceneImage(i, tabImages[i],tabLabelList[i], 1, 0))
                }else{
                    tabList.add(i, SceneImage(i, tabImages[i], tabLabelList[i],0, 0))
                }
            }
            emit(tabList)
        }.flowOn(Dispatchers.IO)

    // edit options
    suspend fun getEditList(): Flow<List<SceneImage>> =
        flow {
            // zoom, cut, rotate, replace
            val tabList = ArrayList<SceneImage>()
            val tabLabelList = listOf("缩放", "裁剪", "旋转", "替换")
            // The _true drawable sits at position 0, the same position the loop marks, so
            // reordering these entries means moving the marked position as well.
            val tabImages = listOf(
                R.drawable.ic_zoom_true,
                R.drawable.ic_cut_false,
                R.drawable.ic_rotate_false,
                R.drawable.ic_replace_false
            )
            for (i in tabImages.indices) {
                if( i == 0){
                    tabList.add(i, SceneImage(i, tabImages[i],tabLabelList[i], 1, 0))
                }else{
                    tabList.add(i, SceneImage(i, tabImages[i], tabLabelList[i],0, 0))
                }
            }
            emit(tabList)
        }.flowOn(Dispatchers.IO)

    // crop options
    suspend fun getCropOptionList(): Flow<List<SceneImage>> =
        flow {
            // original, 1:1, 3:4, 9:16, 4:3, 16:9
            val tabList = ArrayList<SceneImage>()
            val tabLabelList = listOf("还原", "1:1", "3:4", "9:16", "4:3", "16:9")
            val tabImages = listOf(
                R.drawable.ic_crop1_true,
                R.drawable.ic_crop2_false,
                R.drawable.ic_crop3_false,
                R.drawable.ic_crop4_false,
                R.drawable.ic_crop5_false,
                R.drawable.ic_crop6_false
            )
            // Position 0, the 还原 entry paired with ic_crop1_true, gets the 1; the other five
            // aspect-ratio items get 0 and 0.
            for (i in tabImages.indices) {
                if( i == 0){
                    tabList.add(i, SceneImage(i, tabImages[i],tabLabelList[i], 1, 0))
                }else{
                    tabList.add(i, SceneImage(i, tabImages[i], tabLabelList[i],0, 0))
                }
            }
            emit(tabList)
        }.flowOn(Dispatchers.IO)

    // signature color options
    suspend fun getSignColorList(): Flow<List<SceneImage>> =
        flow {
            val colorList = ArrayList<SceneImage>()
            // Hex color strings fill SceneImage's label slot instead of a name; position i pairs
            // with shape_sign_color(i+1), and #000000 at position 0 is the item given 1.
            val colorCodeList = listOf("#000000", "#EA0000", "#E0940B","#3C82DA","#10B775","#884D31","#AE81AD")
            val tabImages = listOf(
               R.drawable.shape_sign_color1,
               R.drawable.shape_sign_color2,
               R.drawable.shape_sign_color3,
               R.drawable.shape_sign_color4,
               R.drawable.shape_sign_color5,
               R.drawable.shape_sign_color6,
               R.drawable.shape_sign_color7
            )
            for (i in tabImages.indices) {
                if( i == 0){
                    colorList.add(i, SceneImage(i, tabImages[i],colorCodeList[i], 1, 0))
                }else{
                    colorList.add(i, SceneImage(i, tabImages[i], colorCodeList[i],0, 0))
                }
            }
            emit(colorList)
        }.flowOn(Dispatchers.IO)

    // emits the given media list
    suspend fun getLocalMediaList(page: Int,pageSize:Int,localMedias:List<LocalMedia>): Flow<List<LocalMedia>> =
        flow {
            // Wraps the given list in a one-shot flow that emits the same list reference
            // unchanged, on Dispatchers.IO like the other methods.
            emit(localMedias)
        }.flowOn(Dispatchers.IO)

}
