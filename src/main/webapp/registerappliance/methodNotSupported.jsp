<%@ page contentType="text/html; charset=UTF-8" %><html><body><p>This method is not supported.</p></body></html>
