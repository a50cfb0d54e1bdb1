/*
 * Shared string constants: configuration key names, uppercase keys such as VENDOR_NAME that Utils
 * reads as a session attribute, fallback mail settings, and the HTML mail template.
 * Utils.sendMessage joins EMAIL_HEADER, EMAIL_BODY and EMAIL_TAIL in that order, then fills the
 * {#vendor#} and {#details#} placeholders, so the three pieces form one document only when used
 * together.
 */
package telnerex.web.registerappliance;

public interface Constants {
	
	public static final String PROPERTY_FILE = "config.properties";
	public static final String DB_HOST_NAME = "dbhostname";
	public static final String DB_USER = "dbuser";
	public static final String DB_PWD = "dbpwd";
	public static final String DB_NAME = "dbname";
	public static final String DB_CONNECTION = "dbconnection";
	
	public static final String APPLIANCE_REQUEST = "APPLIANCE_REQUEST";
	public static final String APP_SERIALS = "APP_SERIALS";
	public static final String ARR_SERIALS = "ARR_SERIALS";
	public static final String APPLIANCE_INFORMATION = "APPLIANCE_INFORMATION";
	public static final String APPLIANCE_DETAILS = "APPLIANCE_DETAILS";
	public static final String APPLIANCE_USER = "APPLIANCE_USER";
	public static final Integer SHOW_USER_ERROR_CODE = 4;
	public static final String VENDOR_TYPE ="VENDOR_TYPE";
	public static final int START_OVER_ERROR_CODE = 5;
	/**
	 * Fallback host that Utils.sendMessage uses when the configured SMTP host is null or empty.
	 */
	public static final String SMTP_EXTERNAL = "smtp.mail.example";
	public static final String SMTP_HOST = "smtphost";
	public static final String BCC_EMAIL = "bccmail";
	public static final String CC_EMAIL = "ccmail";
	/**
	 * The image source cid:companylogo points to the inline part Utils attaches with Content-ID
	 * <companylogo>, so renaming one side breaks the logo; the greeting paragraph is not closed
	 * here and runs on into EMAIL_BODY.
	 */
	public static final String EMAIL_HEADER = 
			"<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">"
			+ "<style type=\"text/css\"> <!-- body { line-height: 18px; "
			+ "font-family: Arial, Helvetica, sans-serif; font-size: 15px;"
			+ " color: #000; background-color: #DDDDDD } h3 { "
			+ "font-family: UbuntuRegular; font-size: 20px; color: #444 }"
			+ " a:visited { text-decoration: underline; color: #0000ff } "
			+ "h2 { font-family: UbuntuRegular; font-size: 20px; "
			+ "color: #000000 } p { margin-left: 50px } h1 { "
			+ "font-family: UbuntuRegular; font-size: 18px; color: #000000 } "
			+ "ul { margin-left: -20px } a:active { text-decoration: underline;"
			+ " color: #0000ff } li { padding-bottom: 12px } a:link { "
			+ "text-decoration: underline; color: #0000ff } th { "
			+ "line-height: 18px; font-family: Arial, Helvetica, sans-serif; "
			+ "font-size: 12px; color: #000 } td { line-height: 18px; "
			+ "font-family: Arial, Helvetica, sans-serif; font-size: 12px; "
			+ "color: #000 } a:hover { text-decoration: none; color: #0000ff } -->"
			+ "</style></head><body><div align=center sytle=\"width: 800px;\"><table border=0 "
			+ "cellspacing=0 cellpadding=0 width=800 style='background:white'>"
			+ "<tr><td><img src=\"cid:companylogo\"/></td><td></td></tr>"
			+ "<tr><td style='padding:18.75pt 37.5pt 18.75pt 37.5pt'>"
			+ "<p>Good day {#vendor#} Appliance Registration Team";
	
	/**
	 * {#details#} becomes each non-empty content string followed by <br><br>, so contents "a", "",
	 * "b" yield a<br><br>b<br><br>; {#vendor#} here and in the header becomes the vendor name, or
	 * Unknown when none is found.
	 */
	public static final String EMAIL_BODY = 
			"<br><br>Following {#vendor#} Appliance registration details has been submitted.<br><br>{#details#}<br>";
	
	public static final String EMAIL_TAIL =
			"<p>Thank you,<br>Appliance Support Services</p>"
			+ "<div align=center ><hr size=1 width='100%' "
			+ "align=center></span></div></td></tr></table></div></body></html>";
	
	public static final String EMAIL_PADDED_LINE_CONTENT = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; {#line#}";
	/**
	 * Path relative to the web application root; Utils appends it to the servlet context's real
	 * path for "/" to locate the logo file.
	 */
	public static final String MAIL_HEADER_IMAGE_LOCATION = "registerappliance/common/img/Simpana_email_masthead.png";
	public static final String CONTACT_EMAIL = "contactemails";
	
	/**
	 * Comma-separated fallback recipients, used when the caller passes no list and none is
	 * configured; Utils splits on commas and parses each piece as one address.
	 */
	public static final String CONTACT_EMAILS = "reg.contact1@mail.example,reg.contact2@mail.example,reg.contact3@mail.example,reg.contact4@mail.example";
	
	public static final String APP_SALES_ORDER = "APP_SALES_ORDER";
	public static final String VENDOR_NAME = "VENDOR_NAME";
	public static final String RESPONSE = "RESPONSE";

}
