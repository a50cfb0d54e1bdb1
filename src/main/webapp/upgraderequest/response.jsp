<%@ page contentType="text/html; charset=UTF-8" %><html><body><%= request.getAttribute("Response") %></body></html>
