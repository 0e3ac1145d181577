// Stand-in for the maker's base library (com.vyom.athena.base), which no registry serves.
package com.vyom.athena.base.service;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.json.JsonMapper;
import com.vyom.athena.base.exception.TransportException;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/** Calls a JSON HTTP API: sends the headers given and maps the answer to the type asked for. */
@Service
public class TransportService {

  private static final Logger log = LoggerFactory.getLogger(TransportService.class);
  private final HttpClient httpClient = HttpClient.newHttpClient();
  private final ObjectMapper objectMapper = JsonMapper.builder()
      .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
      .disable(MapperFeature.USE_GETTERS_AS_SETTERS)
      .build();

  public <T> T executePost(String url, Object body, Map<String, String> headers, Class<T> responseType,
      String initials) throws TransportException {
    return execute("POST", url, body, headers, responseType, initials);
  }

  public <T> T executePut(String url, Object body, Map<String, String> headers, Class<T> responseType,
      String initials) throws TransportException {
    return execute("PUT", url, body, headers, responseType, initials);
  }

  public <T> T executeGet(String url, Map<String, String> queryParams, Map<String, String> headers,
      Class<T> responseType, String initials) throws TransportException {
    String query = queryParams.entrySet().stream()
        .map(param -> encode(param.getKey()) + "=" + encode(param.getValue()))
        .collect(Collectors.joining("&"));
    return execute("GET", query.isEmpty() ? url : url + "?" + query, null, headers, responseType, initials);
  }

  private <T> T execute(String method, String url, Object body, Map<String, String> headers,
      Class<T> responseType, String initials) throws TransportException {
    log.debug("{}{} {}", initials, method, url);
    try {
      HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(url))
          .header("Content-Type", "application/json")
          .method(method, body == null ? HttpRequest.BodyPublishers.noBody()
              : HttpRequest.BodyPublishers.ofString(objectMapper.writeValueAsString(body)));
      headers.forEach((name, value) -> {
        if (value != null) {
          request.header(name, value);
        }
      });
      HttpResponse<String> response = httpClient.send(request.build(), HttpResponse.BodyHandlers.ofString());
      if (response.statusCode() / 100 != 2) {
        throw new TransportException(
            method + " " + url + " answered " + response.statusCode() + ": " + response.body());
      }
      return objectMapper.readValue(response.body(), responseType);
    } catch (IOException | IllegalArgumentException e) {
      throw new TransportException(method + " " + url + " failed: " + e, e);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      throw new TransportException(method + " " + url + " was interrupted", e);
    }
  }

  private static String encode(String value) {
    return URLEncoder.encode(value, StandardCharsets.UTF_8);
  }
}
