// Stand-in for the pricing-engine server, which can't be had here: a small working server on the
// JDK's HttpServer and Jackson that prices routes by great-circle distance, keeps the open
// pre-orders in memory and serves the VAS charges of vas-charges.json.
package com.dortavik.retail.pricing.engine.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PricingEngineServer {

  private static final Logger log = LoggerFactory.getLogger(PricingEngineServer.class);
  private static final int RATE_PER_KM = 42;
  private static final double EARTH_RADIUS_KM = 6371.0;

  private final ObjectMapper objectMapper = new ObjectMapper();
  private final Map<String, ObjectNode> openPreOrders = new ConcurrentHashMap<>();
  private final AtomicLong lastRefNo = new AtomicLong();
  private final HttpServer httpServer;
  private final String user;
  private final String password;
  private final JsonNode vasCharges;

  public PricingEngineServer(int port, String user, String password) throws IOException {
    this.user = user;
    this.password = password;
    try (InputStream data = PricingEngineServer.class.getResourceAsStream("/vas-charges.json")) {
      this.vasCharges = objectMapper.readTree(data);
    }
    this.httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    this.httpServer.createContext("/", this::handle);
  }

  /** Arguments: port, user, password. */
  public static void main(String[] args) throws IOException {
    PricingEngineServer server = new PricingEngineServer(Integer.parseInt(args[0]), args[1], args[2]);
    server.start();
    log.info("Pricing-engine stand-in listening on 127.0.0.1:{}", server.getPort());
  }

  public void start() {
    httpServer.start();
  }

  public void stop() {
    httpServer.stop(0);
  }

  public int getPort() {
    return httpServer.getAddress().getPort();
  }

  private void handle(HttpExchange exchange) throws IOException {
    String method = exchange.getRequestMethod();
    String path = exchange.getRequestURI().getPath();
    String source = exchange.getRequestHeaders().getFirst("s");
    log.info("{} {} source={} query={}", method, path, source, exchange.getRequestURI().getRawQuery());
    int status = 200;
    ObjectNode answer;
    try {
      if (!user.equals(exchange.getRequestHeaders().getFirst("oms_au"))
          || !password.equals(exchange.getRequestHeaders().getFirst("oms_ap"))) {
        throw new Refusal(401, "Wrong user or password");
      }
      answer = answer(method, path, objectMapper.readTree(exchange.getRequestBody().readAllBytes()), source);
    } catch (Refusal refusal) {
      status = refusal.status;
      answer = response("FAILURE", refusal.getMessage());
    } catch (IOException e) {
      status = 400;
      answer = response("FAILURE", "Unreadable body: " + e.getMessage());
    }
    byte[] bytes = objectMapper.writeValueAsBytes(answer);
    exchange.getResponseHeaders().set("Content-Type", "application/json");
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  private ObjectNode answer(String method, String path, JsonNode body, String source) {
    switch (method + " " + path) {
      case "POST /api/pricing/demand":
        return price(body, source);
      case "POST /api/pricing/demand/batch":
        return priceBatch(body, source);
      case "PUT /api/pre-order/convert":
        ObjectNode converted = takePreOrder(body.path("priceRefNo").asText());
        String orderId = body.hasNonNull("orderId") ? body.get("orderId").asText()
            : body.path("orderMetadataId").asText();
        return response("SUCCESS", String.format("Pre-order %s from source %s converted to order %s",
            converted.get("refNo").asText(), converted.get("source").asText(), orderId));
      case "PUT /api/pre-order/":
        ObjectNode removed = takePreOrder(body.asText());
        return response("SUCCESS", "Pre-order " + removed.get("refNo").asText() + " removed");
      case "PUT /api/pre-order/drop/reason":
        ObjectNode dropped = preOrder(body.path("priceRefNo").asText());
        dropped.put("dropReason", body.path("dropReason").asText());
        return response("SUCCESS", String.format("Drop reason '%s' recorded for pre-order %s",
            dropped.get("dropReason").asText(), dropped.get("refNo").asText()));
      default:
        if ("GET".equals(method) && path.startsWith("/api/price/vas/")) {
          String companyId = path.substring("/api/price/vas/".length());
          JsonNode charges = vasCharges.get(companyId);
          if (charges == null) {
            throw new Refusal(404, "No VAS charges for company " + companyId);
          }
          ObjectNode answer = response("SUCCESS", charges.size() + " VAS charges of company " + companyId);
          answer.set("vasChargesDtos", charges);
          return answer;
        }
        throw new Refusal(404, "Nothing at " + method + " " + path);
    }
  }

  private ObjectNode priceBatch(JsonNode body, String source) {
    JsonNode requests = body.get("priceRequestDtos");
    if (requests == null || requests.size() == 0) {
      throw new Refusal(400, "A batch needs at least one price request");
    }
    requests.forEach(this::routeOf);
    ArrayNode prices = objectMapper.createArrayNode();
    requests.forEach(request -> prices.add(price(request, source)));
    ObjectNode answer = response("SUCCESS", "Priced " + prices.size() + " requests");
    answer.set("priceResponseDtos", prices);
    return answer;
  }

  private ObjectNode price(JsonNode request, String source) {
    List<JsonNode> points = routeOf(request);
    ArrayNode sections = objectMapper.createArrayNode();
    for (int number = 0; number < points.size() - 1; number++) {
      double distance = distanceKm(points.get(number), points.get(number + 1));
      ObjectNode section = sections.addObject();
      section.put("sectionNumber", number);
      section.set("start", points.get(number));
      section.set("end", points.get(number + 1));
      section.put("totalDistance", distance);
      section.put("basePrice", Math.round(distance * RATE_PER_KM));
    }
    String refNo = "PR-" + lastRefNo.incrementAndGet();
    ObjectNode preOrder = objectMapper.createObjectNode().put("refNo", refNo).put("source", source);
    openPreOrders.put(refNo, preOrder);
    ObjectNode answer = response("SUCCESS", "Priced " + sections.size() + " sections");
    answer.put("refNo", refNo);
    answer.set("sectionPriceDtos", sections);
    return answer;
  }

  private List<JsonNode> routeOf(JsonNode request) {
    if (!isPoint(request.get("origin")) || !isPoint(request.get("destination"))) {
      throw new Refusal(400, "A price request needs an origin and a destination with coordinates");
    }
    List<JsonNode> points = new ArrayList<>();
    points.add(request.get("origin"));
    for (JsonNode transitPoint : request.path("transitPoints")) {
      if (!isPoint(transitPoint)) {
        throw new Refusal(400, "A transit point needs coordinates");
      }
      points.add(transitPoint);
    }
    points.add(request.get("destination"));
    return points;
  }

  private static boolean isPoint(JsonNode point) {
    return point != null && point.path("latitude").isNumber() && point.path("longitude").isNumber();
  }

  private static double distanceKm(JsonNode from, JsonNode to) {
    double lat1 = Math.toRadians(from.get("latitude").asDouble());
    double lat2 = Math.toRadians(to.get("latitude").asDouble());
    double dLat = lat2 - lat1;
    double dLon = Math.toRadians(to.get("longitude").asDouble() - from.get("longitude").asDouble());
    double a = Math.pow(Math.sin(dLat / 2), 2)
        + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
    return 2 * EARTH_RADIUS_KM * Math.asin(Math.sqrt(a));
  }

  private ObjectNode preOrder(String refNo) {
    ObjectNode preOrder = openPreOrders.get(refNo);
    if (preOrder == null) {
      throw new Refusal(404, "No open pre-order " + refNo);
    }
    return preOrder;
  }

  private ObjectNode takePreOrder(String refNo) {
    ObjectNode preOrder = preOrder(refNo);
    openPreOrders.remove(refNo);
    return preOrder;
  }

  private ObjectNode response(String status, String message) {
    return objectMapper.createObjectNode().put("status", status).put("message", message);
  }

  private static class Refusal extends RuntimeException {
    private final int status;

    Refusal(int status, String message) {
      super(message);
      this.status = status;
    }
  }
}
