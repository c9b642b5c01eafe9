// Stand-in for the app's backend, which cannot be had here: a local HTTP server (127.0.0.1, any free
// port) that answers every call of PhotoFrameService, UpdateService and PhotoFrameLogService, keeping
// users, codes, tokens, feedback, uploads and orders in memory. Membership stays unpaid and the trial
// refused unless a test's own hook (markPaid, allowTrial) says otherwise.
package cn.torrivex.photo_frame.stubs

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import cn.torrivex.photo_frame.data.OneClickLoginUser
import cn.torrivex.photo_frame.data.Pay
import cn.torrivex.photo_frame.data.PriceItem
import cn.torrivex.photo_frame.data.User
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.URLConnection
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.Executors

/**
 * 本地后端：start() 启动一次并把三个接口地址指向它；其余公开成员是测试用的钩子
 */
object BackendStandIn {
    /** 一条意见反馈 */
    data class Feedback(val phone: String, val title: String, val content: String)

    private class Account(val id: Int, var phone: String) {
        var name = ""
        var avatar = ""
        var password: String? = null
        var vipUntil = 0L
        var trialUsed = false
    }

    private class VipType(val id: Int, val title: String, val days: Int, val price: String, val original: String, val remarks: String)
    private class Order(val userId: Int, val type: VipType) {
        var tradeNo: String? = null
        var paidAt = 0L
    }

    private class Refused(val code: Int, msg: String) : Exception(msg)

    private fun refuse(msg: String, code: Int = 400): Nothing = throw Refused(code, msg)

    private const val DAY = 24 * 3600 * 1000L
    private val types = listOf(
        VipType(1, "月度会员", 30, "18.00", "30.00", ""),
        VipType(2, "季度会员", 90, "45.00", "90.00", "推荐"),
        VipType(3, "年度会员", 365, "128.00", "360.00", "超值")
    )
    private val gson = GsonBuilder().serializeNulls().create()
    private val random = SecureRandom()
    private val users = HashMap<Int, Account>()
    private val tokens = HashMap<String, Int>()
    private val codes = HashMap<String, String>()
    private val sent = HashMap<String, String>()
    private val files = HashMap<String, ByteArray>()
    private val orders = HashMap<String, Order>()
    private val feedbacks = ArrayList<Feedback>()
    private val trackCalls = ArrayList<Map<String, String>>()
    private var nextId = 1
    private var trialAllowed = false
    private var latestVersion = 0
    private var server: HttpServer? = null

    /** http://127.0.0.1:PORT, set by start() */
    var url = ""
        private set

    /** 启动服务（每个 JVM 一次）并设置 photo_frame.api_url / update_url / log_url */
    @Synchronized
    fun start(): BackendStandIn {
        if (server == null) {
            val s = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            s.createContext("/") { handle(it) }
            s.executor = Executors.newCachedThreadPool { r -> Thread(r, "backend-stand-in").apply { isDaemon = true } }
            s.start()
            server = s
            url = "http://127.0.0.1:${s.address.port}"
        }
        System.setProperty("photo_frame.api_url", "$url/api/")
        System.setProperty("photo_frame.update_url", url)
        System.setProperty("photo_frame.log_url", url)
        return this
    }

    /** 最近一次发给该手机号的验证码 */
    @Synchronized fun lastCode(phone: String): String? = sent[phone]

    @Synchronized fun feedback(): List<Feedback> = feedbacks.toList()

    /** 每次上报的查询参数 */
    @Synchronized fun tracks(): List<Map<String, String>> = trackCalls.toList()

    /** 体验会员是否可领（默认不可） */
    @Synchronized fun allowTrial(allowed: Boolean) { trialAllowed = allowed }

    @Synchronized fun setLatestVersionCode(code: Int) { latestVersion = code }

    /** 将订单标记为已支付，用户会员期从现在（或未到期的结束日）起延长一个周期；无此订单返回 false */
    @Synchronized
    fun markPaid(outTradeNo: String): Boolean {
        val order = orders[outTradeNo] ?: return false
        if (order.tradeNo != null) return true
        order.tradeNo = UUID.randomUUID().toString().replace("-", "")
        order.paidAt = System.currentTimeMillis()
        users[order.userId]?.let { extend(it, order.type.days) }
        return true
    }

    /** 清空全部状态 */
    @Synchronized
    fun reset() {
        listOf(users, tokens, codes, sent, files, orders).forEach { it.clear() }
        feedbacks.clear()
        trackCalls.clear()
        nextId = 1
        trialAllowed = false
        latestVersion = 0
    }

    private fun handle(ex: HttpExchange) {
        try {
            val body = ex.requestBody.readBytes()
            val path = ex.requestURI.path
            if (ex.requestMethod == "GET" && path.startsWith("/files/")) {
                val bytes = synchronized(this) { files[path.removePrefix("/files/")] }
                if (bytes == null) send(ex, 404, "text/plain", "not found".toByteArray())
                else send(ex, 200, URLConnection.guessContentTypeFromName(path) ?: "application/octet-stream", bytes)
                return
            }
            // a form body's fields count as the query's
            val form = if (ex.requestHeaders.getFirst("Content-Type").orEmpty().startsWith("application/x-www-form-urlencoded"))
                query(String(body, Charsets.UTF_8)) else emptyMap()
            val answer = try {
                synchronized(this) { route(ex, "${ex.requestMethod} $path", query(ex.requestURI.rawQuery) + form, body) }
            } catch (r: Refused) {
                mapOf("code" to r.code, "msg" to r.message, "data" to null)
            }
            send(ex, if (answer == null) 404 else 200, "application/json; charset=utf-8",
                gson.toJson(answer ?: mapOf("code" to 404, "msg" to "接口不存在", "data" to null)).toByteArray())
        } catch (e: Exception) {
            e.printStackTrace()
            send(ex, 500, "text/plain", e.toString().toByteArray())
        } finally {
            ex.close()
        }
    }

    private fun send(ex: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private fun ok(data: Any?) = mapOf("code" to 200, "msg" to "成功", "data" to data)

    /** 返回整个应答；null 表示没有这个接口 */
    private fun route(ex: HttpExchange, call: String, q: Map<String, String>, body: ByteArray): Any? {
        val now = System.currentTimeMillis()
        when (call) {
            "POST /api/sessions/send_verification_code" -> {
                val phone = phone(q["phone"])
                issueCode(phone)
                return ok(mapOf("is_new_user" to (byPhone(phone) == null)))
            }
            "POST /api/sessions/verification_code_login" -> {
                val j = json(body)
                val phone = phone(j.str("phone"))
                useCode(phone, j.str("verification_code"))
                val a = byPhone(phone) ?: newAccount(phone)
                return ok(userOf(a, issueToken(a)))
            }
            "POST /api/sessions/password_login" -> {
                val j = json(body)
                val a = byPhone(phone(j.str("phone"))) ?: refuse("该手机号未注册")
                if (a.password == null) refuse("该账号未设置密码，请使用验证码登录")
                if (a.password != j.str("password")) refuse("密码错误")
                return ok(userOf(a, issueToken(a)))
            }
            "POST /api/sessions/one_click_login" -> {
                val phone = Regex("gy:(\\d{11})").matchEntire(json(body).str("token"))?.groupValues?.get(1)
                    ?: refuse("一键登录失败，请使用其他方式登录")
                val old = byPhone(phone)
                val a = old ?: newAccount(phone)
                return ok(OneClickLoginUser(a.id, a.name.ifEmpty { null }, a.avatar.ifEmpty { null }, issueToken(a),
                    a.vipUntil > now, until(a).ifEmpty { null }, false, old == null))
            }
            "POST /api/sessions/verify_old_phone" -> {
                val phone = phone(q["phone"])
                val a = byPhone(phone) ?: refuse("该手机号未注册")
                useCode(phone, q["verification_code"].orEmpty())
                return ok(userOf(a, issueToken(a)))
            }
            "GET /version/check_version" -> {
                // the update library's answer: Code 0 is success
                val asked = q["version_code"]?.toIntOrNull() ?: 0
                return mapOf("Code" to 0, "Msg" to "成功", "UpdateStatus" to if (latestVersion > asked) 1 else 0)
            }
            "GET /api/version/get_ad" -> return ok("b0000000000000")
            "GET /track" -> {
                trackCalls.add(q)
                return ok(null)
            }
        }
        val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim().orEmpty()
        val a = tokens[token]?.let { users[it] }
        val known = call.startsWith("POST /api/") || call.startsWith("GET /api/") ||
            call.startsWith("PUT /api/") || call.startsWith("DELETE /api/")
        if (a == null) return if (known) refuse("请先登录", 401) else null
        when (call) {
            "GET /api/mine/user_info" -> return ok(userOf(a, token))
            "PUT /api/mine/edit_user" -> {
                q["name"]?.let { a.name = it }
                q["avatar"]?.let { a.avatar = it }
                return ok(userOf(a, token))
            }
            "POST /api/mine/feedback" -> {
                if (q["content"].isNullOrBlank()) refuse("请输入反馈内容")
                feedbacks.add(Feedback(a.phone, q["title"].orEmpty(), q["content"]!!))
                return ok(null)
            }
            "POST /api/mine/send_old_verify_code" -> {
                issueCode(a.phone)
                return ok(null)
            }
            "POST /api/mine/verify_old_phone" -> {
                useCode(a.phone, q["verify_code"].orEmpty())
                return ok(null)
            }
            "POST /api/mine/send_new_verify_code" -> {
                issueCode(freePhone(q["new_phone"]))
                return ok(null)
            }
            "POST /api/mine/verify_new_phone" -> {
                val phone = freePhone(q["new_phone"])
                useCode(phone, q["verify_code"].orEmpty())
                a.phone = phone
                return ok(null)
            }
            "POST /api/sessions/set_new_password" -> {
                val pwd = q["password"].orEmpty()
                if (pwd != q["password_confirmation"]) refuse("两次密码输入不一致")
                if (pwd.length < 6) refuse("密码不能少于6位")
                a.password = pwd
                return ok(null)
            }
            "DELETE /api/mine/destroy" -> {
                users.remove(a.id)
                tokens.values.removeIf { it == a.id }
                return ok(null)
            }
            "POST /api/images/upload" -> {
                val (fileName, bytes) = filePart(ex.requestHeaders.getFirst("Content-Type"), body)
                    ?: refuse("请选择文件")
                val ext = Regex("\\.[A-Za-z0-9]{1,5}$").find(fileName)?.value?.lowercase().orEmpty()
                val name = UUID.randomUUID().toString().replace("-", "") + ext
                files[name] = bytes
                return ok("$url/files/$name")
            }
            "POST /api/stamps/create" -> {
                val text = q["text"].orEmpty().trim()
                if (text.length !in 2..4) refuse("请输入2-4个字符")
                val n = Regex("tmpl-00([1-6])").matchEntire(q["template"].orEmpty())?.groupValues?.get(1)?.toInt()
                    ?: refuse("模版不存在")
                return ok(stamp(text, n % 2 == 1))
            }
            "GET /api/vip_types/list" ->
                return ok(mapOf("array" to types.map { PriceItem(it.id, it.title, "${it.days}", it.price, it.original, it.remarks) }))
            "POST /api/vips/create_alipay_order" -> {
                val no = q["out_trade_no"].orEmpty()
                if (no.isBlank() || orders.containsKey(no)) refuse("订单号无效")
                val type = types.find { it.id.toString() == q["vip_type_id"] } ?: refuse("会员类型不存在")
                orders[no] = Order(a.id, type)
                return ok("out_trade_no=$no&total_amount=${type.price}&subject=" + URLEncoder.encode(type.title, "UTF-8"))
            }
            "GET /api/vips/query_alipay_order_status" -> {
                val no = q["out_trade_no"].orEmpty()
                val order = orders[no]?.takeIf { it.userId == a.id } ?: refuse("订单不存在", 404)
                val tradeNo = order.tradeNo ?: refuse("订单未支付")
                val price = order.type.price
                return ok(Pay("10000", "Success", "", price, "", listOf(Pay.Bill(price, "ALIPAYACCOUNT")), price, no,
                    "0.00", price, format("yyyy-MM-dd HH:mm:ss", order.paidAt), price, tradeNo, "TRADE_SUCCESS"))
            }
            "POST /api/vips/create_trial_order" -> {
                if (!trialAllowed) refuse("暂无体验会员资格")
                if (a.trialUsed) refuse("已领取过体验会员")
                a.trialUsed = true
                extend(a, 1)
                return ok(null)
            }
        }
        return null
    }

    private fun query(raw: String?): Map<String, String> =
        raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }

    private fun json(body: ByteArray): JsonObject =
        try { JsonParser.parseString(String(body, Charsets.UTF_8)).asJsonObject } catch (e: Exception) { refuse("参数错误") }

    private fun JsonObject.str(key: String): String = get(key)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()

    private fun phone(value: String?): String =
        value?.takeIf { it.matches(Regex("\\d{11}")) } ?: refuse("手机号码格式错误")

    private fun freePhone(value: String?): String =
        phone(value).also { if (byPhone(it) != null) refuse("该手机号已被绑定") }

    private fun byPhone(phone: String) = users.values.firstOrNull { it.phone == phone }

    private fun newAccount(phone: String) = Account(nextId++, phone).also { users[it.id] = it }

    private fun issueToken(a: Account) = UUID.randomUUID().toString().replace("-", "").also { tokens[it] = a.id }

    private fun issueCode(phone: String) {
        val code = "%06d".format(random.nextInt(1_000_000))
        codes[phone] = code
        sent[phone] = code
    }

    /** 验证码用过即失效 */
    private fun useCode(phone: String, code: String) {
        if (code.isEmpty() || codes[phone] != code) refuse("验证码错误")
        codes.remove(phone)
    }

    private fun extend(a: Account, days: Int) {
        a.vipUntil = maxOf(a.vipUntil, System.currentTimeMillis()) + days * DAY
    }

    private fun format(pattern: String, time: Long) =
        SimpleDateFormat(pattern).apply { timeZone = TimeZone.getTimeZone("GMT+08:00") }.format(Date(time))

    private fun until(a: Account) = if (a.vipUntil == 0L) "" else format("yyyy-MM-dd'T'HH:mm:ss.SSS'+08:00'", a.vipUntil)

    private fun userOf(a: Account, token: String) =
        User(a.id, a.phone, a.name, a.avatar, token, a.vipUntil > System.currentTimeMillis(), false, until(a))

    /** multipart 请求中名为 file 的部分：文件名和内容 */
    private fun filePart(type: String?, body: ByteArray): Pair<String, ByteArray>? {
        val boundary = type?.substringAfter("boundary=", "")?.trim('"')?.takeIf { it.isNotEmpty() } ?: return null
        for (part in String(body, Charsets.ISO_8859_1).split("--$boundary")) {
            val head = part.substringBefore("\r\n\r\n", "")
            if (!head.contains("; name=\"file\"")) continue
            val bytes = part.substring(head.length + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
            return if (bytes.isEmpty()) null
            else (Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1).orEmpty() to bytes)
        }
        return null
    }

    /** 红色圆章或方章，文字居中，PNG 的 Base64（无前缀、不换行） */
    private fun stamp(text: String, round: Boolean): String {
        val bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.rgb(0xD4, 0x23, 0x23)
            style = Paint.Style.STROKE
            strokeWidth = 14f
        }
        if (round) canvas.drawCircle(150f, 150f, 140f, paint) else canvas.drawRect(10f, 10f, 290f, 290f, paint)
        paint.style = Paint.Style.FILL
        paint.textAlign = Paint.Align.CENTER
        paint.isFakeBoldText = true
        paint.textSize = minOf(110f, 230f / text.length)
        canvas.drawText(text, 150f, 150f - (paint.ascent() + paint.descent()) / 2, paint)
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        return Base64.getEncoder().encodeToString(out.toByteArray())
    }
}
