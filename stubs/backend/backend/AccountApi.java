package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in: the Account area's paths: balance, real-name check, tax preview,
 * withdrawal and records. Each user's ledger is computed on every call from: the rebates of their
 * settled orders in data/orders.json (orders under the user's login code, status 1), the invite
 * rewards for the users bound to their code (InviteApi), and their withdrawals. Money is held as cents and sent as "12.50".
 * Settings (tax, texts, links, the withdraw screen's banner) are in data/account.json; its
 * identity_on_file names the sign-in codes whose name and ID number are on file without a phone.
 */
public class AccountApi {

    /** One ledger line: positive cents are credits, negative are withdrawals. */
    public static class Entry {
        public long cents;
        public String title;
        public String mall;
        public String orderNo;
        public long time;
        /** For withdrawals: when it stops being "processing" (epoch ms). */
        public long settleAt;
    }

    /** Real-name details a user gave through api/accounts/realauth. */
    public static class RealAuth {
        public String realname;
        public String idcard;
        public String phone;
    }

    private Backend backend;

    public void register(Backend backend) {
        this.backend = backend;
        backend.route("api/accounts/cashout_info", this::cashoutInfo);
        backend.route("api/accounts/check_realauth", this::checkRealAuth);
        backend.route("api/accounts/realauth", this::realAuth);
        backend.route("api/accounts/calctax", this::calcTax);
        backend.route("api/accounts/cashout", this::cashout);
        backend.route("api/accounts/records", this::records);
    }

    @SuppressWarnings("unchecked")
    private static List<Entry> runtime(User user) {
        return (List<Entry>) user.props.computeIfAbsent("account.entries", k -> new ArrayList<Entry>());
    }

    /** Every ledger line of the user, newest first. */
    public static List<Entry> ledger(Backend backend, User user) {
        List<Entry> all = new ArrayList<>();
        JsonElement mine = backend.data("orders").getAsJsonObject().has("orders")
                ? backend.data("orders").getAsJsonObject("orders").get(user.authCode) : null;
        for (JsonElement e : mine != null && mine.isJsonArray() ? mine.getAsJsonArray() : new JsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if (intOf(o, "status") != 1) {
                continue;
            }
            Entry entry = new Entry();
            entry.cents = cents(ShopApi.str(o, "fl_amount"));
            entry.title = "订单返利";
            entry.mall = ShopApi.str(o, "mall_title");
            entry.orderNo = ShopApi.str(o, "order_no");
            entry.time = parseTime(ShopApi.str(o, "order_time"));
            all.add(entry);
        }
        long reward = InviteApi.rewardCents(backend);
        for (User invitee : InviteApi.invitees(backend, user)) {
            Entry entry = new Entry();
            entry.cents = reward;
            entry.title = "邀请奖励";
            entry.mall = "";
            entry.orderNo = "";
            entry.time = (Long) invitee.props.get(InviteApi.BOUND_AT);
            all.add(entry);
        }
        all.addAll(runtime(user));
        all.sort((a, b) -> Long.compare(b.time, a.time));
        return all;
    }

    /** The balance: credits less withdrawals. */
    public static long balanceCents(Backend backend, User user) {
        long sum = 0;
        for (Entry e : ledger(backend, user)) {
            sum += e.cents;
        }
        return sum;
    }

    /** All that was ever credited (withdrawals not subtracted). */
    public static long earnedCents(Backend backend, User user) {
        long sum = 0;
        for (Entry e : ledger(backend, user)) {
            sum += Math.max(0, e.cents);
        }
        return sum;
    }

    private long balance(User user) {
        return balanceCents(backend, user);
    }

    private boolean processing(User user) {
        long now = System.currentTimeMillis();
        for (Entry e : runtime(user)) {
            if (e.cents < 0 && e.settleAt > now) {
                return true;
            }
        }
        return false;
    }

    private Object cashoutInfo(Call call) throws ApiError {
        User user = call.requireUser();
        JsonObject cfg = config();
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("banner", JsonParser.parseString(base(ShopApi.obj(cfg, "banner").toString())));
        s.put("user_name", ShopApi.str(cfg, "user_name_prefix") + user.name);
        s.put("tax_desc", ShopApi.str(cfg, "tax_desc"));
        s.put("cashout_desc", cfg.get("cashout_desc"));
        s.put("cashout_agreement_link", base(ShopApi.str(cfg, "cashout_agreement_link")));
        boolean busy = processing(user);
        s.put("cashout_user_errormsg", busy ? "您有一笔提现正在处理中" : "");
        s.put("cashout_user_errormsg_link", "");
        s.put("auto_fresh", busy);
        s.put("add_phone_tax_desc", ShopApi.str(cfg, "add_phone_tax_desc"));
        s.put("velrono_balance_amount", yuan(balance(user)));
        return s;
    }

    private RealAuth realAuthOf(User user) {
        JsonObject onFile = ShopApi.obj(config(), "identity_on_file");
        return (RealAuth) user.props.computeIfAbsent("account.realauth",
                k -> onFile.has(user.authCode) ? backend.gson.fromJson(onFile.get(user.authCode), RealAuth.class) : null);
    }

    /** real_auth: 0 no identity yet, 2 identity but no phone, 1 done. */
    private Object checkRealAuth(Call call) throws ApiError {
        RealAuth auth = realAuthOf(call.requireUser());
        int state = 0;
        if (auth != null && !empty(auth.realname) && !empty(auth.idcard)) {
            state = empty(auth.phone) ? 2 : 1;
        }
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("real_auth", state);
        return s;
    }

    private Object realAuth(Call call) throws ApiError {
        User user = call.requireUser();
        if (!"true".equals(call.param("agreement"))) {
            throw new ApiError(1, "请先阅读并同意提现协议");
        }
        RealAuth auth = realAuthOf(user);
        String name = call.param("realname", "");
        String idcard = call.param("idcard", "");
        String phone = call.param("phone", "").trim();
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(1, "请填写正确的手机号");
        }
        if (auth == null || !name.isEmpty() || !idcard.isEmpty()) {
            if (name.trim().isEmpty()) {
                throw new ApiError(1, "请填写真实姓名");
            }
            if (!idcard.trim().matches("\\d{17}[\\dXx]")) {
                throw new ApiError(1, "请填写正确的身份证号");
            }
            auth = new RealAuth();
            auth.realname = name.trim();
            auth.idcard = idcard.trim();
        }
        auth.phone = phone;
        user.props.put("account.realauth", auth);
        return null;
    }

    /** Withdrawals of this user in the current calendar month, in cents (positive). */
    private long monthCashout(User user) {
        Calendar start = Calendar.getInstance();
        start.set(Calendar.DAY_OF_MONTH, 1);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        long sum = 0;
        for (Entry e : runtime(user)) {
            if (e.cents < 0 && e.time >= start.getTimeInMillis()) {
                sum -= e.cents;
            }
        }
        return sum;
    }

    /** Tax in cents on this amount: the part of the month's total above the free allowance. */
    private long tax(User user, long amount) {
        JsonObject cfg = config();
        long free = cents(ShopApi.str(cfg, "tax_free_monthly"));
        long before = monthCashout(user);
        long taxedBefore = Math.max(0, before - free);
        long taxedAfter = Math.max(0, before + amount - free);
        BigDecimal rate = new BigDecimal(ShopApi.str(cfg, "tax_rate").isEmpty() ? "0" : ShopApi.str(cfg, "tax_rate"));
        return rate.multiply(BigDecimal.valueOf(taxedAfter - taxedBefore)).setScale(0, RoundingMode.HALF_UP).longValue();
    }

    private long checkAmount(User user, String text) throws ApiError {
        long amount;
        try {
            amount = cents(text);
        } catch (Exception e) {
            throw new ApiError(1, "请填写提现金额");
        }
        if (amount < cents(ShopApi.str(config(), "min_cashout").isEmpty() ? "1" : ShopApi.str(config(), "min_cashout"))) {
            throw new ApiError(1, "每笔提现最小金额1元");
        }
        if (amount > balance(user)) {
            throw new ApiError(1, "提现金额不能超过账户余额");
        }
        return amount;
    }

    private Object calcTax(Call call) throws ApiError {
        User user = call.requireUser();
        long amount = checkAmount(user, call.param("cashout_amount", ""));
        long tax = tax(user, amount);
        JsonObject t = config().getAsJsonObject("tax");
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("title", ShopApi.str(t, "title"));
        s.put("desc", "本月已提现" + yuan(monthCashout(user)) + "元，本次提现" + yuan(amount) + "元，预计扣税" + yuan(tax) + "元");
        s.put("tax_content", "实际到账" + yuan(amount - tax) + "元");
        s.put("continue_cashout_btn_text", ShopApi.str(t, "continue_btn"));
        s.put("next_month_cashout_btn_text", ShopApi.str(t, "next_month_btn"));
        return s;
    }

    private Object cashout(Call call) throws ApiError {
        User user = call.requireUser();
        if (!"true".equals(call.param("agreement"))) {
            throw new ApiError(1, "请先阅读并同意提现协议");
        }
        RealAuth auth = realAuthOf(user);
        if (auth == null || empty(auth.phone)) {
            throw new ApiError(1, "请先完成实名认证");
        }
        if (processing(user)) {
            throw new ApiError(1, "您有一笔提现正在处理中，请稍后再试");
        }
        long amount = checkAmount(user, call.param("amount", ""));
        Entry entry = new Entry();
        entry.cents = -amount;
        entry.title = "提现";
        entry.mall = "";
        entry.orderNo = "TX" + user.id + "-" + (runtime(user).size() + 1);
        entry.time = System.currentTimeMillis();
        entry.settleAt = entry.time + 1000L * config().get("cashout_settle_seconds").getAsLong();
        runtime(user).add(entry);

        Map<String, Object> s = new LinkedHashMap<>();
        s.put("velrono_balance_amount", yuan(balance(user)));
        s.put("cashout_amount", yuan(amount));
        s.put("cashout_pop_info", config().get("cashout_pop_info"));
        return s;
    }

    private Object records(Call call) throws ApiError {
        User user = call.requireUser();
        long now = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Entry e : ledger(backend, user)) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("record_amount", (e.cents < 0 ? "-" : "+") + yuan(Math.abs(e.cents)));
            r.put("mall", e.mall);
            r.put("order_no", e.orderNo.isEmpty() ? "" : (e.cents < 0 ? "提现单号：" : "订单号：") + e.orderNo);
            String title = e.title;
            if (e.cents < 0) {
                title = e.settleAt > now ? "提现（处理中）" : "提现（已到账）";
            }
            r.put("record_title", title);
            r.put("record_time", format.format(new Date(e.time)));
            rows.add(r);
        }
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("records", call.page(rows));
        if (call.intParam("page", 1) <= 1) {
            JsonObject tips = config().getAsJsonObject("records_tips");
            if (tips != null) {
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("text", ShopApi.str(tips, "text"));
                t.put("link", base(ShopApi.str(tips, "link")));
                s.put("tips", t);
            }
        }
        return s;
    }

    // region helpers
    private JsonObject config() {
        return backend.data("account");
    }

    private String base(String text) {
        return text.replace("{base}", backend.baseUrl());
    }

    private static int intOf(JsonObject o, String key) {
        try {
            return Integer.parseInt(ShopApi.str(o, key));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** "12.5" -> 1250; more than two decimals is refused. */
    public static long cents(String yuan) {
        return new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, RoundingMode.UNNECESSARY).longValueExact();
    }

    /** 1250 -> "12.50" */
    public static String yuan(long cents) {
        return BigDecimal.valueOf(cents).movePointLeft(2).setScale(2, RoundingMode.UNNECESSARY).toPlainString();
    }

    private static long parseTime(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text).getTime();
        } catch (Exception e) {
            return 0;
        }
    }
    // endregion
}
