package standin;

import app.payment.model.ClientInfo;
import app.payment.model.DirectdebitAddIxmevanBody;
import app.payment.model.IxmevanIdentity;
import app.payment.model.PackageTracks;
import app.payment.model.PurchaseRequest;
import app.payment.model.TrackEvent;
import app.payment.model.TransactionPackage;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * STAND-IN for the library's payment server (a billing service, not rebuilt here). It runs
 * in-process on 127.0.0.1, keeps what it is sent (registrations, tracks, transactions, contracts)
 * and answers from that. Billing answers unpaid: verify and direct-debit pay report status false
 * unless the caller's own {@link #markPaid(String)} marked the transaction paid.
 */
public class PaymentServer {
    public final List<ClientInfo> registrations = Collections.synchronizedList(new ArrayList<>());
    public final List<String> registrationKeys = Collections.synchronizedList(new ArrayList<>());
    public final List<TrackEvent> tracks = Collections.synchronizedList(new ArrayList<>());
    public final List<String> trackCollections = Collections.synchronizedList(new ArrayList<>());
    public final Map<String, PurchaseRequest> transactions = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Contracts as sent to the app, each with the phone it belongs to under "mobile". */
    public final List<JsonObject> contracts = Collections.synchronizedList(new ArrayList<>());
    public final List<JsonObject> banks = new ArrayList<>();
    public boolean banksFail;

    private final Set<String> paid = Collections.synchronizedSet(new HashSet<>());
    private final Gson gson = new Gson();
    private final HttpServer server;

    public PaymentServer() throws IOException {
        banks.add(bank("054", "Parsian", "parsian"));
        banks.add(bank("012", "Mellat", "mellat"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Marks the transaction paid, for verify and for direct-debit pay. */
    public void markPaid(String transactionId) {
        paid.add(transactionId);
    }

    /** Holds a contract for the phone number, as if it had been signed earlier. */
    public JsonObject addContract(String mobile, String bankCode, String amount, boolean active) {
        JsonObject contract = new JsonObject();
        contract.addProperty("ixmevan_id", String.valueOf(contracts.size() + 1));
        contract.addProperty("ixmevan_code", "C" + (contracts.size() + 1));
        contract.addProperty("trace_id", "TR" + (contracts.size() + 1));
        contract.addProperty("amount", amount);
        contract.addProperty("daily", 1);
        contract.addProperty("monthly", 10);
        contract.addProperty("date_start", 0L);
        contract.addProperty("date_end", 0L);
        contract.addProperty("status", active);
        contract.addProperty("mobile", mobile);
        for (JsonObject bank : banks) {
            if (bank.get("code").getAsString().equals(bankCode)) contract.add("bank", bank);
        }
        contracts.add(contract);
        return contract;
    }

    private static JsonObject bank(String code, String title, String image) {
        JsonObject bank = new JsonObject();
        bank.addProperty("code", code);
        bank.addProperty("title", title);
        bank.addProperty("image", image);
        return bank;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        JsonObject answer = new JsonObject();
        int code = 200;
        switch (path) {
            case "/register":
                registrations.add(read(exchange, ClientInfo.class));
                registrationKeys.add(exchange.getRequestHeaders().getFirst("api-key"));
                break;
            case "/track":
                for (TrackEvent event : read(exchange, PackageTracks.class).tracks) {
                    tracks.add(event);
                    trackCollections.add(query == null ? null : query.replace("collection=", ""));
                }
                break;
            case "/transaction/send": {
                PurchaseRequest request = read(exchange, PurchaseRequest.class);
                String id = String.valueOf(1000 + transactions.size());
                transactions.put(id, request);
                JsonObject transaction = new JsonObject();
                transaction.addProperty("transaction_id", id);
                transaction.addProperty("transaction_url", url() + "/ipg/" + id);
                transaction.addProperty("terminal_title", "Stand-in shop");
                transaction.addProperty("terminal_id", "T-77");
                transaction.addProperty("amount", String.valueOf(request.amount));
                transaction.addProperty("mobile", request.mobile);
                transaction.addProperty("wage", "0");
                transaction.addProperty("description", request.description);
                transaction.addProperty("ipg", true);
                transaction.addProperty("directdebit", true);
                answer.add("result_transaction_send", transaction);
                break;
            }
            case "/transaction/verify": {
                String id = read(exchange, TransactionPackage.class).transactionId;
                JsonObject receipt = receipt(id);
                if (receipt == null) {
                    code = 404;
                } else {
                    if (paid.contains(id)) receipt.addProperty("card_number", "6037-99**-****-1234");
                    answer.add("result_transaction_verify", receipt);
                }
                break;
            }
            case "/directdebit/banks":
                if (banksFail) {
                    code = 500;
                } else {
                    answer.add("result_directdebit_bank_list", gson.toJsonTree(banks));
                }
                break;
            case "/directdebit/ixmevans": {
                PurchaseRequest transaction = transactions.get(query == null ? null : query.replace("transaction_id=", ""));
                JsonArray list = new JsonArray();
                synchronized (contracts) {
                    for (JsonObject contract : contracts) {
                        if (transaction != null && contract.get("mobile").getAsString().equals(transaction.mobile)) list.add(contract);
                    }
                }
                answer.add("result_directdebit_ixmevan_list", list);
                break;
            }
            case "/directdebit/ixmevan/create": {
                DirectdebitAddIxmevanBody body = read(exchange, DirectdebitAddIxmevanBody.class);
                PurchaseRequest transaction = transactions.get(body.transactionId);
                if (transaction == null) {
                    code = 404;
                    break;
                }
                JsonObject contract = addContract(transaction.mobile, body.bank, String.valueOf(transaction.amount), true);
                contract.addProperty("daily", Integer.parseInt(body.dailyCount));
                contract.addProperty("monthly", Integer.parseInt(body.monthlyCount));
                contract.addProperty("date_start", date(body.dateStart));
                contract.addProperty("date_end", date(body.dateEnd));
                JsonObject created = new JsonObject();
                created.add("ixmevan_code", contract.get("ixmevan_code"));
                created.addProperty("ixmevan_url", url() + "/ixmevan/" + contract.get("ixmevan_code").getAsString());
                answer.add("result_directdebit_ixmevan_create", created);
                break;
            }
            case "/directdebit/pay": {
                String id = read(exchange, IxmevanIdentity.class).transactionId;
                JsonObject receipt = receipt(id);
                if (receipt == null) code = 404;
                else answer.add("result_directdebit_pay", receipt);
                break;
            }
            default:
                if (path.startsWith("/ipg/") || path.startsWith("/ixmevan/")) {
                    send(exchange, 200, "text/html", "<html><body>Stand-in payment page " + path + "</body></html>");
                    return;
                }
                code = 404;
        }
        JsonObject status = new JsonObject();
        status.addProperty("status", code);
        status.addProperty("message", code == 200 ? "OK" : "Error");
        status.addProperty("date", System.currentTimeMillis());
        answer.add("status", status);
        send(exchange, code, "application/json", answer.toString());
    }

    private JsonObject receipt(String transactionId) {
        PurchaseRequest transaction = transactionId == null ? null : transactions.get(transactionId);
        if (transaction == null) return null;
        JsonObject receipt = new JsonObject();
        receipt.addProperty("transaction_id", transactionId);
        receipt.addProperty("amount", String.valueOf(transaction.amount));
        receipt.addProperty("bank_reference_number", "BR" + transactionId);
        receipt.addProperty("status", paid.contains(transactionId));
        JsonObject terminal = new JsonObject();
        terminal.addProperty("title", "Stand-in shop");
        terminal.addProperty("id", "T-77");
        receipt.add("terminal", terminal);
        return receipt;
    }

    private static long date(String text) {
        try {
            return new SimpleDateFormat("yyyy/MM/dd").parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    private <T> T read(HttpExchange exchange, Class<T> type) {
        return gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), type);
    }

    private static void send(HttpExchange exchange, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
