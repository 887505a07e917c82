/*
 * Stand-in for the app's server (see ParkingServer): the wallet back-end. It keeps each user's
 * wallet (balance in fen, real name and ID, bound cards, pay password with its lock-out,
 * password-free setting, bills) and the pay orders of the cashier. The bank is outside: its
 * accounts (card number, owner, ID, bank phone, CVN2, expiry) are put in by a test
 * (addBankAccount) and the codes it texts go to the passport's SMS outbox. Money moves only here:
 * a payment from the balance takes it off; top-ups come only from a test's credit().
 */
package server;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class WalletRoutes {

    /** Password-free limit (fen), single payment limit, daily count and total of card payments. */
    public static final long SMALL_LIMIT = 20000, SINGLE_LIMIT = 500000, DAY_TOTAL = 1000000;
    public static final int DAY_COUNT = 10, MAX_FAILURES = 5;
    public static final long LOCK_TIME = 3 * 3600_000L, CODE_LIFE = 300_000;

    /** A bank account the (outside) bank keeps; card_type 1 debit, 2 credit; expired MMyy. */
    public static class BankAccount {
        public String card_no, bank_code, owner, cert_no, mobile, cvn2, expired;
        public int card_type = 1;
        public boolean supported = true;
        /** Whether the bank answers a debit of this card (pays a recharge); only a test sets it. */
        public boolean approves;
    }

    /** A card of a wallet: status 1 binding (waiting for the SMS code), 2 bound. */
    public static class Card {
        public String bank_card_id, bank_code, card_tail;
        public int card_type, status;
        public transient String card_no, region_code;
    }

    /** A bill line: pay_type pay/refund/deduct, trade_type income/expense, amount fen, time s. */
    public static class Trade {
        public long trade_time;
        public String pay_order_id, pay_type, trade_type, summary, channel, bank_card_id, status = "SUCCESS";
        public long amount;
        public Map<String, String> pay_channel = new LinkedHashMap<>();
    }

    /** An order to be paid at the cashier; onPaid tells its business it was paid. */
    public static class PayOrder {
        public String pay_order_id, user_id, subject, pay_for, order_id, status = "WAIT", pay_way;
        public long amount;
        public transient Runnable onPaid;
    }

    /** A code the wallet sent and waits for. */
    static class Pending {
        String mobile, code, kind, ref;
        long sentAt;
        int failures;
    }

    /** One user's wallet. */
    public static class Wallet {
        public String user_id, real_name, cert_no, cert_sign_date, cert_expire_date, password, front_pic, back_pic;
        public long balance;
        public boolean small_open, small_agreement_expired, frozen;
        public int failures;
        public long lockedUntil;
        public final List<Card> cards = new ArrayList<>();
        public final List<Trade> trades = new ArrayList<>();
        final Map<String, Pending> pending = new LinkedHashMap<>();
        String tempCode, authCode;
        /** The ID check's proof of the recovery: lets a code go to the account's phone, nothing else. */
        String findCode;
        /** The last application to open password-free payment, for its password step. */
        String freePwdApply;

        public Card card(String id) {
            for (Card card : cards) {
                if (card.bank_card_id.equals(id)) {
                    return card;
                }
            }
            return null;
        }
    }

    /** A refused call: its code and message go into the signed reply. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    interface Handler {
        void handle(ParkingServer.Call call, Wallet wallet, Map<String, Object> out) throws Exception;
    }

    /** The wallets, the bank's accounts and the pay orders. */
    public static class State {
        public final Map<String, Wallet> wallets = new LinkedHashMap<>();
        public final Map<String, BankAccount> bank = new LinkedHashMap<>();
        public final Map<String, PayOrder> payOrders = new LinkedHashMap<>();
        final World world;
        final Random random = new Random();
        int seq;

        State(World world) {
            this.world = world;
        }

        public synchronized Wallet wallet(World.User user) {
            return wallets.computeIfAbsent(user.user_id, id -> {
                Wallet wallet = new Wallet();
                wallet.user_id = id;
                return wallet;
            });
        }

        public synchronized BankAccount addBankAccount(String cardNo, String bankCode, int cardType, String owner,
                                                       String certNo, String mobile) {
            BankAccount account = new BankAccount();
            account.card_no = cardNo;
            account.bank_code = bankCode;
            account.card_type = cardType;
            account.owner = owner;
            account.cert_no = certNo;
            account.mobile = mobile;
            bank.put(cardNo, account);
            return account;
        }

        /** The wallet opened with a real name and ID (what cert submission records). */
        public synchronized Wallet open(World.User user, String name, String certNo, String expireDate) {
            Wallet wallet = wallet(user);
            wallet.real_name = name;
            wallet.cert_no = certNo;
            wallet.cert_expire_date = expireDate;
            return wallet;
        }

        /** A bound card of a bank account the bank knows (what a finished bind records). */
        public synchronized Card bind(World.User user, String cardNo) {
            Card card = newCard(wallet(user), bank.get(cardNo));
            card.status = 2;
            return card;
        }

        /** Credits the balance: only a test's own call (a top-up that really arrived). */
        public synchronized void credit(World.User user, long fen, String summary) {
            Wallet wallet = wallet(user);
            wallet.balance += fen;
            trade(wallet, "R" + (++seq), "pay", "income", fen, summary, "BALANCE", null);
        }

        public synchronized PayOrder createPayOrder(World.User user, long fen, String subject, String payFor,
                                                    String orderId, Runnable onPaid) {
            PayOrder order = new PayOrder();
            order.pay_order_id = "P" + (++seq);
            order.user_id = user.user_id;
            order.amount = fen;
            order.subject = subject;
            order.pay_for = payFor;
            order.order_id = orderId;
            order.onPaid = onPaid;
            payOrders.put(order.pay_order_id, order);
            return order;
        }

        /** Refunds a paid pay order (its business refunded it): back to the balance or the card it came from. */
        public synchronized Trade refund(String payOrderId) {
            PayOrder order = payOrders.get(payOrderId);
            if (order == null || !"SUCCESS".equals(order.status)) {
                throw new IllegalStateException("not paid: " + payOrderId);
            }
            Wallet wallet = wallets.get(order.user_id);
            order.status = "REFUND";
            if ("BALANCE".equals(order.pay_way)) {
                wallet.balance += order.amount;
            }
            return trade(wallet, order.pay_order_id, "refund", "income", order.amount, order.subject + "退款", order.pay_way, null);
        }

        Card newCard(Wallet wallet, BankAccount account) {
            Card card = new Card();
            card.bank_card_id = "C" + (++seq);
            card.card_no = account.card_no;
            card.bank_code = account.bank_code;
            card.card_type = account.card_type;
            card.card_tail = account.card_no.substring(account.card_no.length() - 4);
            card.status = 1;
            wallet.cards.add(card);
            return card;
        }

        Trade trade(Wallet wallet, String id, String payType, String tradeType, long fen, String summary,
                    String channel, String cardId) {
            Trade trade = new Trade();
            trade.trade_time = System.currentTimeMillis() / 1000;
            trade.pay_order_id = id;
            trade.pay_type = payType;
            trade.trade_type = tradeType;
            trade.amount = fen;
            trade.summary = summary;
            trade.channel = channel;
            trade.bank_card_id = cardId;
            trade.pay_channel.put("name", "BALANCE".equals(channel) ? "余额" : "银行卡");
            wallet.trades.add(0, trade);
            return trade;
        }

        /** Texts a new code to the phone (into the passport's outbox); returns its serial. */
        String sendCode(Wallet wallet, String mobile, String kind, String ref) {
            Pending pending = new Pending();
            pending.mobile = mobile;
            pending.code = String.format("%06d", random.nextInt(1_000_000));
            pending.kind = kind;
            pending.ref = ref;
            pending.sentAt = System.currentTimeMillis();
            String serial = "S" + (++seq);
            wallet.pending.put(serial, pending);
            AccountRoutes.Sms sms = new AccountRoutes.Sms();
            sms.mobile = mobile;
            sms.code = pending.code;
            sms.text = "验证码" + pending.code + "，5分钟内有效";
            synchronized (world.account) {
                world.account.outbox.add(sms);
            }
            return serial;
        }

        /** Checks a sent code of that kind; a wrong code counts, 5 wrong ones void it. Returns its ref. */
        String checkCode(Wallet wallet, String serial, String kind, String code) {
            Pending pending = serial == null ? null : wallet.pending.get(serial);
            if (pending == null || !pending.kind.equals(kind) || System.currentTimeMillis() - pending.sentAt > CODE_LIFE) {
                throw new Fail(50004, "验证码已失效，请重新获取");
            }
            if (!pending.code.equals(code)) {
                if (++pending.failures >= MAX_FAILURES) {
                    wallet.pending.remove(serial);
                    throw new Fail(50024, "验证码错误次数过多，请重新获取");
                }
                throw new Fail(50004, "验证码错误");
            }
            wallet.pending.remove(serial);
            return pending.ref;
        }

        /** Checks the pay password: locked, not set, wrong (counted; the 5th locks) or right. */
        void checkPassword(Wallet wallet, String password) {
            if (wallet.frozen) {
                throw new Fail(50021, "账户已冻结");
            }
            if (wallet.lockedUntil > System.currentTimeMillis()) {
                throw new Fail(50010, "支付密码错误次数过多，请3小时后再试");
            }
            if (wallet.password == null) {
                throw new Fail(50030, "请先设置支付密码");
            }
            if (!wallet.password.equals(password)) {
                if (++wallet.failures >= MAX_FAILURES) {
                    wallet.failures = 0;
                    wallet.lockedUntil = System.currentTimeMillis() + LOCK_TIME;
                    throw new Fail(50009, "支付密码错误次数过多，请3小时后再试");
                }
                throw new Fail(50008, "支付密码错误，还可以输入" + (MAX_FAILURES - wallet.failures) + "次");
            }
            wallet.failures = 0;
        }

        void needIdentity(Wallet wallet) {
            if (wallet.real_name == null) {
                throw new Fail(50015, "请先完善身份信息");
            }
        }

        /** Pays a pay order from the balance or a bound card (password or password-free). */
        void pay(Wallet wallet, PayOrder order, String way, String cardId, String password) {
            if (!"WAIT".equals(order.status)) {
                throw new Fail(51030, "订单已支付");
            }
            if (password.isEmpty()) {
                if (!wallet.small_open || order.amount > SMALL_LIMIT) {
                    throw new Fail(50038, "小额免密支付不可用");
                }
                if (wallet.small_agreement_expired) {
                    throw new Fail(50040, "小额免密协议已过期");
                }
            } else {
                checkPassword(wallet, password);
            }
            String summary = order.subject;
            debit(wallet, way, cardId, order.amount);
            order.status = "SUCCESS";
            order.pay_way = way;
            trade(wallet, order.pay_order_id, "pay", "expense", order.amount, summary, way, cardId);
            if (order.onPaid != null) {
                order.onPaid.run();
            }
        }

        /** Takes money off the balance or a bound card, with the ID and card rules and limits. */
        void debit(Wallet wallet, String way, String cardId, long fen) {
            if (fen <= 0) {
                throw new Fail(51001, "金额错误");
            }
            if (wallet.cert_expire_date != null && LocalDate.parse(wallet.cert_expire_date).isBefore(LocalDate.now())) {
                throw new Fail(52009, "身份证已过期");
            }
            if ("BALANCE".equals(way)) {
                if (wallet.balance < fen) {
                    throw new Fail(51023, "余额不足");
                }
                wallet.balance -= fen;
                return;
            }
            Card card = cardId == null ? null : wallet.card(cardId);
            if (card == null) {
                throw new Fail(50011, "银行卡不存在");
            }
            if (card.status != 2) {
                throw new Fail(51025, "银行卡未认证");
            }
            BankAccount account = bank.get(card.card_no);
            if (account.expired != null && expiredBefore(account.expired)) {
                throw new Fail(51024, "银行卡已过期");
            }
            if (fen > SINGLE_LIMIT) {
                throw new Fail(51019, "单笔支付已超额");
            }
            long today = LocalDate.now().toEpochDay(), count = 0, total = 0;
            for (Trade trade : wallet.trades) {
                if ("expense".equals(trade.trade_type) && "BANK_CARD".equals(trade.channel)
                        && trade.trade_time / 86400 == today) {
                    count++;
                    total += trade.amount;
                }
            }
            if (count >= DAY_COUNT) {
                throw new Fail(51020, "今日支付次数已超额");
            }
            if (total + fen > DAY_TOTAL) {
                throw new Fail(51021, "今日累计支付已超额");
            }
        }

        static boolean expiredBefore(String mmyy) {
            LocalDate end = LocalDate.of(2000 + Integer.parseInt(mmyy.substring(2)), Integer.parseInt(mmyy.substring(0, 2)), 1);
            return end.plusMonths(1).isBefore(LocalDate.now().plusDays(1));
        }
    }

    public static void register(ParkingServer server) {
        final State state = server.world.wallet;

        signed(server, "wallet/info", (call, w, out) -> {
            out.put("balance", w.balance);
            out.put("bank_cards", w.cards);
        });
        Handler realName = (call, w, out) -> {
            out.put("real_name", mask(w.real_name, 1));
            out.put("cert_no", w.cert_no == null ? null : w.cert_no.substring(0, 3) + "***********" + w.cert_no.substring(14));
            boolean expired = w.cert_expire_date != null && LocalDate.parse(w.cert_expire_date).isBefore(LocalDate.now());
            out.put("identity_status", expired ? 2 : w.front_pic != null ? 1 : 0);
        };
        signed(server, "wallet/real_name", realName);
        signed(server, "wallet/account/real_name", realName);
        signed(server, "wallet/account", (call, w, out) -> out.put("balance", w.balance));
        signed(server, "wallet/cards", (call, w, out) -> out.put("bank_cards", w.cards));
        signed(server, "wallet/bind_config", (call, w, out) -> {
            out.put("status", w.front_pic != null ? 1 : 0);
            out.put("front_pic", w.front_pic);
            out.put("back_pic", w.back_pic);
            out.put("cust_name", w.real_name);
        });
        signed(server, "wallet/cert/submit", (call, w, out) -> {
            String certNo = call.param("cert_no", "");
            if (!certNo.matches("\\d{17}[\\dXx]") || call.param("cust_name", "").isEmpty()) {
                throw new Fail(50012, "身份信息校验失败");
            }
            if (w.real_name != null && !w.cert_no.equalsIgnoreCase(certNo)) {
                throw new Fail(50016, "身份证号与实名信息不符");
            }
            String expire = call.param("cert_expire_date", "");
            if (!expire.isEmpty() && !"长期".equals(expire) && LocalDate.parse(expire).isBefore(LocalDate.now())) {
                throw new Fail(52009, "身份证已过期");
            }
            w.real_name = call.param("cust_name");
            w.cert_no = certNo.toUpperCase();
            w.cert_sign_date = call.param("cert_sign_date");
            w.cert_expire_date = expire.isEmpty() || "长期".equals(expire) ? null : expire;
            w.front_pic = call.param("cert_pic1", w.front_pic);
            w.back_pic = call.param("cert_pic2", w.back_pic);
        });
        signed(server, "wallet/card/verify", (call, w, out) -> {
            BankAccount account = state.bank.get(call.param("card_id", "").replace(" ", ""));
            if (account == null) {
                throw new Fail(50005, "未查询到该银行卡");
            }
            out.put("bank_code", account.bank_code);
            out.put("card_type", String.valueOf(account.card_type));
            out.put("support_flag", account.supported ? 1 : 0);
        });
        signed(server, "wallet/card/check_bind", (call, w, out) -> {
            state.needIdentity(w);
            out.put("status", w.password != null ? 1 : 0);
        });
        signed(server, "wallet/card/apply_bind", (call, w, out) -> {
            String cardNo = call.param("card_id", "").replace(" ", "");
            BankAccount account = state.bank.get(cardNo);
            if (account == null) {
                throw new Fail(50005, "未查询到该银行卡");
            }
            if (!account.supported) {
                throw new Fail(51014, "暂不支持该银行卡");
            }
            String name = w.real_name != null ? w.real_name : call.param("real_name", "");
            String certNo = w.cert_no != null ? w.cert_no : call.param("identity_id", "");
            if (!account.owner.equals(name)) {
                throw new Fail(account.owner.equals(call.param("real_name")) ? 50001 : 50013, "持卡人姓名校验失败");
            }
            if (!account.cert_no.equalsIgnoreCase(certNo)) {
                throw new Fail(50012, "身份证号校验失败");
            }
            if (!account.mobile.equals(call.param("mobile"))) {
                throw new Fail(50014, "银行预留手机号校验失败");
            }
            String expired = call.param("expired", "");
            // the expiry comes as MMyy or yyMM
            boolean expiryRight = expired.equals(account.expired)
                    || expired.length() == 4 && (expired.substring(2) + expired.substring(0, 2)).equals(account.expired);
            if (account.card_type == 2 && !(call.param("cvn2", "").equals(account.cvn2) && expiryRight)) {
                throw new Fail(50027, "信用卡安全码或有效期错误");
            }
            for (Card card : w.cards) {
                if (card.card_no.equals(cardNo) && card.status == 2) {
                    throw new Fail(50029, "该银行卡已绑定");
                }
            }
            w.cards.removeIf(card -> card.card_no.equals(cardNo));
            Card card = state.newCard(w, account);
            card.region_code = call.param("region_code");
            out.put("bank_card_id", card.bank_card_id);
            out.put("serie_no", state.sendCode(w, account.mobile, "bind", card.bank_card_id));
            out.put("mobile", account.mobile);
        });
        signed(server, "wallet/card/confirm_bind", (call, w, out) -> {
            String cardId = state.checkCode(w, call.param("serie_no"), "bind", call.param("verify_code", call.param("captcha")));
            Card card = w.card(cardId);
            if (card == null) {
                throw new Fail(50011, "银行卡不存在");
            }
            card.status = 2;
            if (w.real_name == null) {
                BankAccount account = state.bank.get(card.card_no);
                w.real_name = account.owner;
                w.cert_no = account.cert_no;
            }
            out.put("bank_card_id", card.bank_card_id);
            out.put("status", w.password != null ? 1 : 0);
            out.put("card_status", card.status);
        });
        // opening the wallet by a card: the SMS code, then the identity against the car certification's owner
        signed(server, "wallet/card/confirm_open", (call, w, out) -> {
            String cardId = state.checkCode(w, call.param("serie_no"), "bind", call.param("captcha"));
            Card card = w.card(cardId);
            if (card == null) {
                throw new Fail(50011, "银行卡不存在");
            }
            BankAccount account = state.bank.get(card.card_no);
            for (CarRoutes.Identity identity : new ArrayList<>(state.world.cars.identities)) {
                if (identity.user_id.equals(w.user_id) && identity.state == 1 && !account.owner.equals(identity.owner)) {
                    throw new Fail(52020, "身份信息与车辆认证信息不一致");
                }
            }
            card.status = 2;
            w.real_name = account.owner;
            w.cert_no = account.cert_no;
            out.put("bank_card_id", card.bank_card_id);
            out.put("status", w.password == null ? 2 : 1);
        });
        // closes the car certification (its identities; the cars lose their certified mark)
        signed(server, "wallet/real_name/close", (call, w, out) -> {
            synchronized (state.world.cars) {
                state.world.cars.identities.removeIf(identity -> identity.user_id.equals(w.user_id));
                for (CarRoutes.Car car : state.world.cars.cars) {
                    if (w.user_id.equals(car.user_id)) {
                        car.is_authenticated = false;
                        car.auth_status = 0;
                    }
                }
            }
        });
        // the bank texts a new code for a card still waiting for one
        signed(server, "wallet/card/resend_code", (call, w, out) -> {
            Card card = w.card(call.param("bank_card_id", ""));
            if (card == null || card.status != 1) {
                throw new Fail(50011, "银行卡不存在");
            }
            out.put("serie_no", state.sendCode(w, state.bank.get(card.card_no).mobile, "bind", card.bank_card_id));
        });
        // the identity on file for its owner's add-card step
        signed(server, "wallet/identity", (call, w, out) -> {
            state.needIdentity(w);
            out.put("real_name", w.real_name);
            out.put("identity_id", w.cert_no);
        });
        // a card whose SMS check passed, bound with the auth code the new pay password gave
        signed(server, "wallet/card/bind", (call, w, out) -> {
            if (w.authCode == null || !w.authCode.equals(call.param("auth_code"))) {
                throw new Fail(50017, "授权已失效，请重新设置");
            }
            Card card = w.card(call.param("bank_card_id", ""));
            if (card == null) {
                throw new Fail(50011, "银行卡不存在");
            }
            card.status = 2;
            w.authCode = null;
            out.put("bank_card_id", card.bank_card_id);
        });
        signed(server, "wallet/card/detail", (call, w, out) -> {
            Card card = w.card(call.param("bank_card_id", ""));
            if (card == null) {
                throw new Fail(50011, "银行卡不存在");
            }
            BankAccount account = state.bank.get(card.card_no);
            out.put("bank_card", card);
            out.put("mobile", mask(account.mobile, 3));
            out.put("single_limit", SINGLE_LIMIT);
            out.put("day_limit", DAY_TOTAL);
        });
        signed(server, "wallet/card/unbind", (call, w, out) -> {
            Card card = w.card(call.param("bank_card_id", ""));
            if (card == null) {
                throw new Fail(50011, "银行卡不存在");
            }
            state.checkPassword(w, call.param("password", ""));
            w.cards.remove(card);
        });
        signed(server, "wallet/password/status", (call, w, out) -> out.put("status", w.password != null ? 1 : 0));
        // a right password also gives the proof that lets it be changed next
        signed(server, "wallet/password/verify", (call, w, out) -> {
            state.checkPassword(w, call.param("password", ""));
            w.tempCode = "T" + (++state.seq) + state.random.nextInt(1_000_000);
            out.put("temp_code", w.tempCode);
        });
        signed(server, "wallet/password/set", (call, w, out) -> {
            String password = call.param("password", "");
            if (!password.matches("\\d{6}")) {
                throw new Fail(50031, "支付密码须为6位数字");
            }
            if (w.password != null) {
                // a set password changes only through modify (old password) or recovery (temp code)
                if (call.param("old_password") != null) {
                    state.checkPassword(w, call.param("old_password"));
                } else if (w.tempCode == null || !w.tempCode.equals(call.param("temp_code"))) {
                    throw new Fail(50017, "找回密码已失效，请重新验证");
                }
            }
            w.tempCode = null;
            w.authCode = "A" + (++state.seq) + state.random.nextInt(1_000_000);
            out.put("auth_code", w.authCode);
            w.password = password;
            w.failures = 0;
            w.lockedUntil = 0;
        });
        signed(server, "wallet/password/find/verify_identity", (call, w, out) -> {
            state.needIdentity(w);
            if (!w.cert_no.equalsIgnoreCase(call.param("identity_id", ""))) {
                throw new Fail(50016, "身份证号与实名信息不符");
            }
            // not the reset's proof: that comes only with the SMS code (find/sms/verify)
            w.findCode = "F" + (++state.seq) + state.random.nextInt(1_000_000);
            out.put("temp_code", w.findCode);
        });
        // recovery: the ID check's temp code sends a code to the account's phone; its right code gives the temp code
        // that resets the password (wallet/password/reset)
        signed(server, "wallet/password/find/sms/send", (call, w, out) -> {
            checkFindCode(w, call.param("temp_code"));
            World.User user = server.world.userOf(call.header("Authorization"));
            out.put("serie_no", state.sendCode(w, user.mobile, "find_pwd_msg", w.findCode));
        });
        signed(server, "wallet/password/find/sms/verify", (call, w, out) -> {
            checkFindCode(w, call.param("temp_code"));
            if (!w.findCode.equals(state.checkCode(w, call.param("serie_no"), "find_pwd_msg", call.param("captcha")))) {
                throw new Fail(50004, "验证码已失效，请重新获取");
            }
            w.findCode = null;
            w.tempCode = "T" + (++state.seq) + state.random.nextInt(1_000_000);
            out.put("temp_code", w.tempCode);
        });
        signed(server, "wallet/password/reset", (call, w, out) -> {
            String password = call.param("new_password", "");
            if (!password.matches("\\d{6}")) {
                throw new Fail(50031, "支付密码须为6位数字");
            }
            if (w.tempCode == null || !w.tempCode.equals(call.param("code"))) {
                throw new Fail(50017, "找回密码已失效，请重新验证");
            }
            w.tempCode = null;
            w.password = password;
            w.failures = 0;
            w.lockedUntil = 0;
        });
        // a code of a kind (small_amount, find_pwd, ...) to the bank phone of the card (account_no) or the first card
        signed(server, "wallet/sms/{kind}/send", (call, w, out) -> {
            state.needIdentity(w);
            String kind = call.param("kind");
            String cardId = call.param("account_no", call.param("bank_card_id", ""));
            String mobile = bankPhone(state, w, cardId);
            out.put("sms_send_no", state.sendCode(w, mobile, kind, cardId));
            out.put("mobile", mask(mobile, 3));
        });
        signed(server, "wallet/sms/{kind}/verify", (call, w, out) -> {
            String kind = call.param("kind");
            state.checkCode(w, call.param("sms_send_no"), kind, call.param("verify_code"));
            if ("find_pwd".equals(kind)) {
                w.tempCode = "T" + (++state.seq) + state.random.nextInt(1_000_000);
                out.put("temp_code", w.tempCode);
            } else if ("small_amount".equals(kind)) {
                w.small_agreement_expired = false;
                w.small_open = true;
            }
        });
        signed(server, "wallet/pay_setting", (call, w, out) -> {
            out.put("small_amount_open", w.small_open ? "1" : "0");
            out.put("small_amount_limit", SMALL_LIMIT);
            out.put("pay_mode", w.cards.isEmpty() ? "2" : "1");
        });
        // opening password-free payment: the application, its check (unsigned), then pay_setting/small_amount with the password
        signed(server, "wallet/free_pwd/open", (call, w, out) -> {
            if (w.password == null || w.cards.isEmpty()) {
                throw new Fail(50030, "请先绑定银行卡并设置支付密码");
            }
            w.freePwdApply = "P" + (++state.seq) + state.random.nextInt(1_000_000);
            out.put("apply_no", w.freePwdApply);
            out.put("biz_type", "1");
            out.put("limit", SMALL_LIMIT);
        });
        route(server, "wallet/free_pwd/verify", false, (call, w, out) -> {
            if (w.freePwdApply == null || !w.freePwdApply.equals(call.param("apply_no"))) {
                throw new Fail(50017, "免密开通申请已失效，请重新开通");
            }
            out.put("biz_type", "1");
            out.put("limit", SMALL_LIMIT);
        });
        signed(server, "wallet/pay_setting/small_amount", (call, w, out) -> {
            state.checkPassword(w, call.param("password", ""));
            w.small_open = "1".equals(call.param("biz_type"));
            w.small_agreement_expired = false;
            out.put("small_amount_open", w.small_open ? "1" : "0");
        });
        signed(server, "wallet/trade/list", (call, w, out) -> {
            int from = Integer.parseInt(call.param("trade_section", "0"));
            int limit = call.intParam("limit", 10);
            List<Trade> page = w.trades.subList(Math.min(from, w.trades.size()), Math.min(from + limit, w.trades.size()));
            out.put("trade_details", new ArrayList<>(page));
            out.put("next_section", from + limit < w.trades.size() ? String.valueOf(from + limit) : "");
        });
        // the records of the balance (what went in and out of it), paged like the bills
        signed(server, "wallet/balance/list", (call, w, out) -> {
            List<Map<String, Object>> records = new ArrayList<>();
            for (Trade trade : w.trades) {
                if ("BALANCE".equals(trade.channel)) {
                    Map<String, Object> record = new LinkedHashMap<>();
                    record.put("type", trade.trade_type);
                    record.put("amount", trade.amount);
                    record.put("order_id", trade.pay_order_id);
                    record.put("time", trade.trade_time);
                    record.put("summary", trade.summary);
                    record.put("note", trade.bank_card_id != null ? "提现到银行卡" : "余额");
                    records.add(record);
                }
            }
            int from = Integer.parseInt(call.param("trade_section", "0"));
            int limit = call.intParam("limit", 15);
            out.put("balance_details", new ArrayList<>(records.subList(Math.min(from, records.size()), Math.min(from + limit, records.size()))));
            out.put("next_section", from + limit < records.size() ? String.valueOf(from + limit) : "");
        });
        for (String kind : new String[]{"pay_order", "refund", "deduct"}) {
            String payType = kind.equals("pay_order") ? "pay" : kind;
            signed(server, "wallet/" + kind + "/query", (call, w, out) -> out.putAll(bill(state, w, payType, call.param("pay_order_id",
                    call.param("order_id", call.param("business_id", call.param("deduct_order_id", "")))))));
        }
        signed(server, "wallet/pay_order/info", (call, w, out) -> {
            PayOrder order = state.payOrders.get(call.param("pay_order_id", ""));
            if (order == null || !order.user_id.equals(w.user_id)) {
                throw new Fail(51031, "订单不存在");
            }
            if (!"WAIT".equals(order.status)) {
                throw new Fail(51030, "订单已支付");
            }
            out.put("pay_order_id", order.pay_order_id);
            out.put("amount", order.amount);
            out.put("subject", order.subject);
            out.put("pay_type", w.small_open && order.amount <= SMALL_LIMIT ? 0 : 1);
        });
        signed(server, "wallet/pay_auth/agreement", (call, w, out) -> {
            out.put("small_amount_open", w.small_open ? "1" : "0");
            out.put("small_amount_limit", SMALL_LIMIT);
        });
        signed(server, "wallet/pay_order/pay", (call, w, out) -> {
            PayOrder order = state.payOrders.get(call.param("pay_order_id", ""));
            if (order == null || !order.user_id.equals(w.user_id)) {
                throw new Fail(51031, "订单不存在");
            }
            String password = new String(Base64.getMimeDecoder().decode(call.param("password", "")), StandardCharsets.UTF_8).trim();
            state.pay(w, order, call.param("pay_way", ""), call.param("bank_card_id"), password);
            out.put("pay_order_id", order.pay_order_id);
            out.put("status", order.status);
        });
        signed(server, "wallet/recharge/create", (call, w, out) -> {
            state.needIdentity(w);
            long fen = Long.parseLong(call.param("amount", "0"));
            if (fen <= 0) {
                throw new Fail(51001, "金额错误");
            }
            World.User user = new World.User();
            user.user_id = w.user_id;
            PayOrder order = state.createPayOrder(user, fen, "余额充值", "recharge", null, null);
            out.put("order_id", order.pay_order_id);
            out.put("pay_type", w.small_open && !w.small_agreement_expired && fen <= SMALL_LIMIT ? 0 : 1);
        });
        // a recharge is billing: the balance grows only when the bank answers the debit (approves)
        signed(server, "wallet/recharge", (call, w, out) -> {
            PayOrder order = state.payOrders.get(call.param("order_id", ""));
            if (order == null || !order.user_id.equals(w.user_id) || !"recharge".equals(order.pay_for)) {
                throw new Fail(51031, "订单不存在");
            }
            if (!"WAIT".equals(order.status)) {
                throw new Fail(51030, "订单已支付");
            }
            String password = call.param("password", "");
            if (!password.isEmpty() || !w.small_open || order.amount > SMALL_LIMIT || w.small_agreement_expired) {
                state.checkPassword(w, password);
            }
            String cardId = call.param("bank_card_id", "");
            state.debit(w, "BANK_CARD", cardId, order.amount);
            Card card = w.card(cardId);
            order.pay_way = "BANK_CARD";
            order.status = state.bank.get(card.card_no).approves ? "SUCCESS" : "PROCESSING";
            if ("SUCCESS".equals(order.status)) {
                w.balance += order.amount;
                state.trade(w, order.pay_order_id, "pay", "income", order.amount, "余额充值", "BALANCE", cardId);
            }
            out.put("status", order.status);
            out.put("amount", order.amount);
            out.put("card_tail", card.card_tail);
            out.put("bank_code", card.bank_code);
        });
        signed(server, "wallet/withdraw", (call, w, out) -> {
            long fen = Long.parseLong(call.param("amount", "0"));
            Card card = w.card(call.param("bank_card_id", ""));
            if (card == null || card.status != 2) {
                throw new Fail(51025, "银行卡未认证");
            }
            if (fen <= 0 || fen > w.balance) {
                throw new Fail(51023, "提现金额超过可用余额");
            }
            state.checkPassword(w, call.param("password", ""));
            w.balance -= fen;
            Trade trade = state.trade(w, "W" + (++state.seq), "pay", "expense", fen, "提现", "BALANCE", card.bank_card_id);
            out.put("trade_no", trade.pay_order_id);
            out.put("balance", w.balance);
        });
        signed(server, "wallet/account/cancel/apply", (call, w, out) -> {
            state.needIdentity(w);
            if (w.balance > 0) {
                throw new Fail(50041, "账户余额不为零，不能注销");
            }
            state.checkPassword(w, call.param("password", ""));
            String mobile = bankPhone(state, w, null);
            out.put("trade_no", "X" + (++state.seq));
            out.put("sms_send_no", state.sendCode(w, mobile, "cancel", ""));
            out.put("bank_phone", mask(mobile, 3));
        });
        signed(server, "wallet/account/cancel", (call, w, out) -> {
            if (w.balance > 0) {
                throw new Fail(50041, "账户余额不为零，不能注销");
            }
            if (w.password != null) {
                state.checkCode(w, call.param("sms_send_no"), "cancel", call.param("verify_code", call.param("captcha")));
            }
            state.wallets.remove(w.user_id);
            out.put("status", 2);
        });
    }

    /** The phone a wallet code goes to: the given card's bank phone, else the first bound card's. */
    static String bankPhone(State state, Wallet w, String cardId) {
        for (Card card : w.cards) {
            if (card.status == 2 && (cardId == null || cardId.isEmpty() || card.bank_card_id.equals(cardId))) {
                return state.bank.get(card.card_no).mobile;
            }
        }
        throw new Fail(50011, "请先绑定银行卡");
    }

    static Map<String, Object> bill(State state, Wallet w, String payType, String id) {
        for (PayOrder order : state.payOrders.values()) {
            // a business order (order_id) is looked up by the pay order that paid it
            if (w.user_id.equals(order.user_id) && id.equals(order.order_id) && !"WAIT".equals(order.status)) {
                id = order.pay_order_id;
            }
        }
        for (Trade trade : w.trades) {
            if (trade.pay_order_id.equals(id) && trade.pay_type.equals(payType)) {
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("order_id", trade.pay_order_id);
                out.put("amount", trade.amount);
                out.put("time", trade.trade_time);
                out.put("status", trade.status);
                out.put("pay_channel", trade.channel);
                out.put("bank_card", trade.bank_card_id == null ? null : w.card(trade.bank_card_id));
                out.put("summary", trade.summary);
                return out;
            }
        }
        throw new Fail(51031, "账单不存在");
    }

    static String mask(String text, int keep) {
        if (text == null || text.length() <= keep) {
            return text;
        }
        return text.length() == 11 ? text.substring(0, 3) + "****" + text.substring(7)
                : text.substring(0, keep) + "*".repeat(text.length() - keep);
    }

    /** The recovery's ID-check proof must be the one given last. */
    static void checkFindCode(Wallet wallet, String tempCode) {
        if (wallet.findCode == null || !wallet.findCode.equals(tempCode)) {
            throw new Fail(50017, "找回密码已超时，请重新验证身份");
        }
    }

    /** A signed wallet call: login, signature, then the handler under the state's lock. */
    static void signed(ParkingServer server, String path, Handler handler) {
        route(server, path, true, handler);
    }

    /** A wallet call: login, the signature where it is asked for, then the handler under the state's lock. */
    static void route(ParkingServer server, String path, boolean signed, Handler handler) {
        server.route("POST", path, call -> {
            World.User user = server.world.userOf(call.header("Authorization"));
            if (user == null) {
                return AccountRoutes.refused(call);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("code", 0);
            out.put("message", "成功");
            if (signed && !ParkingServer.signatureValid(call.params)) {
                out.put("code", 1);
                out.put("message", "签名错误");
                return ParkingServer.Reply.signed(out);
            }
            State state = server.world.wallet;
            synchronized (state) {
                try {
                    handler.handle(call, state.wallet(user), out);
                } catch (Fail fail) {
                    out.clear();
                    out.put("code", fail.code);
                    out.put("message", fail.getMessage());
                }
            }
            return ParkingServer.Reply.signed(out);
        });
    }
}
