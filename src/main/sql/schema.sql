-- Schema and stored procedures of the databases the Custom Reports Engine runs for this app.
-- Load as the MariaDB administrator: mysql < src/main/sql/schema.sql
-- cloudservices backs the GATHER_LOGS_DEFAULT data set, metrics the METRICS_DEFAULT one.
-- Appliances, sales orders, CommCells and the upgrade phase map are loaded by other systems.

CREATE DATABASE IF NOT EXISTS cloudservices;
CREATE DATABASE IF NOT EXISTS metrics;
CREATE USER IF NOT EXISTS 'telnerex'@'localhost' IDENTIFIED BY 'telnerex-pass';
GRANT ALL ON cloudservices.* TO 'telnerex'@'localhost';
GRANT ALL ON metrics.* TO 'telnerex'@'localhost';

USE cloudservices;

CREATE TABLE IF NOT EXISTS Vendors (
	Id INT PRIMARY KEY,
	Name VARCHAR(64) NOT NULL
);
INSERT IGNORE INTO Vendors VALUES (1, 'Arrow'), (2, 'Fujitsu');

CREATE TABLE IF NOT EXISTS SalesOrders (
	Id INT AUTO_INCREMENT PRIMARY KEY,
	SalesOrder VARCHAR(64) NOT NULL UNIQUE,
	VendorId INT NOT NULL REFERENCES Vendors (Id)
);

CREATE TABLE IF NOT EXISTS Appliances (
	Serial VARCHAR(64) PRIMARY KEY,
	SalesOrderId INT NOT NULL REFERENCES SalesOrders (Id),
	Capacity INT NOT NULL,
	CommcellID VARCHAR(16),
	CommcellIP VARCHAR(64),
	CommcellSerial VARCHAR(64),
	CommcellRegCode VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS Countries (
	id INT PRIMARY KEY,
	name VARCHAR(128) NOT NULL
);
INSERT IGNORE INTO Countries (id, name) VALUES
	(1, 'Afghanistan'), (2, 'Albania'), (3, 'Algeria'), (4, 'American Samoa'),
	(5, 'Andorra'), (6, 'Angola'), (7, 'Anguilla'), (8, 'Antarctica'),
	(9, 'Antigua & Barbuda'), (10, 'Argentina'), (11, 'Armenia'), (12, 'Aruba'),
	(13, 'Australia'), (14, 'Austria'), (15, 'Azerbaijan'), (16, 'Bahamas'),
	(17, 'Bahrain'), (18, 'Bangladesh'), (19, 'Barbados'), (20, 'Belarus'),
	(21, 'Belgium'), (22, 'Belize'), (23, 'Benin'), (24, 'Bermuda'),
	(25, 'Bhutan'), (26, 'Bolivia'), (27, 'Bosnia & Herzegovina'), (28, 'Botswana'),
	(29, 'Bouvet Island'), (30, 'Brazil'), (31, 'British Indian Ocean Territory'), (32, 'British Virgin Islands'),
	(33, 'Brunei'), (34, 'Bulgaria'), (35, 'Burkina Faso'), (36, 'Burundi'),
	(37, 'Cambodia'), (38, 'Cameroon'), (39, 'Canada'), (40, 'Cape Verde'),
	(41, 'Caribbean Netherlands'), (42, 'Cayman Islands'), (43, 'Central African Republic'), (44, 'Chad'),
	(45, 'Chile'), (46, 'China'), (47, 'Christmas Island'), (48, 'Cocos (Keeling) Islands'),
	(49, 'Colombia'), (50, 'Comoros'), (51, 'Congo - Brazzaville'), (52, 'Congo - Kinshasa'),
	(53, 'Cook Islands'), (54, 'Costa Rica'), (55, 'Croatia'), (56, 'Cuba'),
	(57, 'Curaçao'), (58, 'Cyprus'), (59, 'Czechia'), (60, 'Côte d’Ivoire'),
	(61, 'Denmark'), (62, 'Djibouti'), (63, 'Dominica'), (64, 'Dominican Republic'),
	(65, 'Ecuador'), (66, 'Egypt'), (67, 'El Salvador'), (68, 'Equatorial Guinea'),
	(69, 'Eritrea'), (70, 'Estonia'), (71, 'Eswatini'), (72, 'Ethiopia'),
	(73, 'Falkland Islands'), (74, 'Faroe Islands'), (75, 'Fiji'), (76, 'Finland'),
	(77, 'France'), (78, 'French Guiana'), (79, 'French Polynesia'), (80, 'French Southern Territories'),
	(81, 'Gabon'), (82, 'Gambia'), (83, 'Georgia'), (84, 'Germany'),
	(85, 'Ghana'), (86, 'Gibraltar'), (87, 'Greece'), (88, 'Greenland'),
	(89, 'Grenada'), (90, 'Guadeloupe'), (91, 'Guam'), (92, 'Guatemala'),
	(93, 'Guernsey'), (94, 'Guinea'), (95, 'Guinea-Bissau'), (96, 'Guyana'),
	(97, 'Haiti'), (98, 'Heard & McDonald Islands'), (99, 'Honduras'), (100, 'Hong Kong SAR China'),
	(101, 'Hungary'), (102, 'Iceland'), (103, 'India'), (104, 'Indonesia'),
	(105, 'Iran'), (106, 'Iraq'), (107, 'Ireland'), (108, 'Isle of Man'),
	(109, 'Israel'), (110, 'Italy'), (111, 'Jamaica'), (112, 'Japan'),
	(113, 'Jersey'), (114, 'Jordan'), (115, 'Kazakhstan'), (116, 'Kenya'),
	(117, 'Kiribati'), (118, 'Kuwait'), (119, 'Kyrgyzstan'), (120, 'Laos'),
	(121, 'Latvia'), (122, 'Lebanon'), (123, 'Lesotho'), (124, 'Liberia'),
	(125, 'Libya'), (126, 'Liechtenstein'), (127, 'Lithuania'), (128, 'Luxembourg'),
	(129, 'Macao SAR China'), (130, 'Madagascar'), (131, 'Malawi'), (132, 'Malaysia'),
	(133, 'Maldives'), (134, 'Mali'), (135, 'Malta'), (136, 'Marshall Islands'),
	(137, 'Martinique'), (138, 'Mauritania'), (139, 'Mauritius'), (140, 'Mayotte'),
	(141, 'Mexico'), (142, 'Micronesia'), (143, 'Moldova'), (144, 'Monaco'),
	(145, 'Mongolia'), (146, 'Montenegro'), (147, 'Montserrat'), (148, 'Morocco'),
	(149, 'Mozambique'), (150, 'Myanmar (Burma)'), (151, 'Namibia'), (152, 'Nauru'),
	(153, 'Nepal'), (154, 'Netherlands'), (155, 'New Caledonia'), (156, 'New Zealand'),
	(157, 'Nicaragua'), (158, 'Niger'), (159, 'Nigeria'), (160, 'Niue'),
	(161, 'Norfolk Island'), (162, 'North Korea'), (163, 'North Macedonia'), (164, 'Northern Mariana Islands'),
	(165, 'Norway'), (166, 'Oman'), (167, 'Pakistan'), (168, 'Palau'),
	(169, 'Palestinian Territories'), (170, 'Panama'), (171, 'Papua New Guinea'), (172, 'Paraguay'),
	(173, 'Peru'), (174, 'Philippines'), (175, 'Pitcairn Islands'), (176, 'Poland'),
	(177, 'Portugal'), (178, 'Puerto Rico'), (179, 'Qatar'), (180, 'Romania'),
	(181, 'Russia'), (182, 'Rwanda'), (183, 'Réunion'), (184, 'Samoa'),
	(185, 'San Marino'), (186, 'Saudi Arabia'), (187, 'Senegal'), (188, 'Serbia'),
	(189, 'Seychelles'), (190, 'Sierra Leone'), (191, 'Singapore'), (192, 'Sint Maarten'),
	(193, 'Slovakia'), (194, 'Slovenia'), (195, 'Solomon Islands'), (196, 'Somalia'),
	(197, 'South Africa'), (198, 'South Georgia & South Sandwich Islands'), (199, 'South Korea'), (200, 'South Sudan'),
	(201, 'Spain'), (202, 'Sri Lanka'), (203, 'St. Barthélemy'), (204, 'St. Helena'),
	(205, 'St. Kitts & Nevis'), (206, 'St. Lucia'), (207, 'St. Martin'), (208, 'St. Pierre & Miquelon'),
	(209, 'St. Vincent & Grenadines'), (210, 'Sudan'), (211, 'Suriname'), (212, 'Svalbard & Jan Mayen'),
	(213, 'Sweden'), (214, 'Switzerland'), (215, 'Syria'), (216, 'São Tomé & Príncipe'),
	(217, 'Taiwan'), (218, 'Tajikistan'), (219, 'Tanzania'), (220, 'Thailand'),
	(221, 'Timor-Leste'), (222, 'Togo'), (223, 'Tokelau'), (224, 'Tonga'),
	(225, 'Trinidad & Tobago'), (226, 'Tunisia'), (227, 'Turkey'), (228, 'Turkmenistan'),
	(229, 'Turks & Caicos Islands'), (230, 'Tuvalu'), (231, 'U.S. Outlying Islands'), (232, 'U.S. Virgin Islands'),
	(233, 'Uganda'), (234, 'Ukraine'), (235, 'United Arab Emirates'), (236, 'United Kingdom'),
	(237, 'United States'), (238, 'Uruguay'), (239, 'Uzbekistan'), (240, 'Vanuatu'),
	(241, 'Vatican City'), (242, 'Venezuela'), (243, 'Vietnam'), (244, 'Wallis & Futuna'),
	(245, 'Western Sahara'), (246, 'Yemen'), (247, 'Zambia'), (248, 'Zimbabwe'),
	(249, 'Åland Islands');

CREATE TABLE IF NOT EXISTS ApplianceRegistrations (
	Id INT AUTO_INCREMENT PRIMARY KEY,
	SalesOrderId INT NOT NULL REFERENCES SalesOrders (Id),
	VendorType INT NOT NULL,
	CompanyName VARCHAR(255),
	Address VARCHAR(255),
	City VARCHAR(128),
	PostalCode VARCHAR(32),
	State VARCHAR(128),
	Country VARCHAR(128),
	FirstName VARCHAR(128),
	LastName VARCHAR(128),
	Email VARCHAR(255),
	Phone VARCHAR(64),
	RegisteredAt TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE IF NOT EXISTS CloudRequests (
	RequestId INT AUTO_INCREMENT PRIMARY KEY,
	RequestType INT NOT NULL,
	CommcellId VARCHAR(64) NOT NULL,
	NotifyEmails VARCHAR(1024) NOT NULL,
	UserName VARCHAR(128),
	FirstName VARCHAR(128),
	LastName VARCHAR(128),
	Status VARCHAR(32) NOT NULL DEFAULT 'Submitted',
	CreatedAt TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE IF NOT EXISTS CloudRequestData (
	RequestId INT NOT NULL REFERENCES CloudRequests (RequestId),
	Name VARCHAR(64) NOT NULL,
	Value TEXT,
	PRIMARY KEY (RequestId, Name)
);

CREATE TABLE IF NOT EXISTS UpgradePhaseMap (
	CommcellID VARCHAR(16) NOT NULL,
	Phase VARCHAR(64) NOT NULL,
	PRIMARY KEY (CommcellID, Phase)
);

DELIMITER //

-- One row per appliance on the sales order of a known serial of that vendor, StatusCode 0 and the
-- vendor's name in ErrorMsg; otherwise one row with a non-zero StatusCode (-1: database error).
CREATE OR REPLACE PROCEDURE CheckApplianceSerial(IN serial VARCHAR(64), IN vendorType INT)
BEGIN
	DECLARE orderId INT;
	DECLARE vendorId INT;
	DECLARE EXIT HANDLER FOR SQLEXCEPTION
		SELECT -1 AS StatusCode, 'Database error while checking the serial number.' AS ErrorMsg;
	SELECT a.SalesOrderId, s.VendorId INTO orderId, vendorId
		FROM Appliances a JOIN SalesOrders s ON s.Id = a.SalesOrderId WHERE a.Serial = serial;
	IF orderId IS NULL THEN
		SELECT 1 AS StatusCode, 'The serial number is not known, please check it and try again.' AS ErrorMsg;
	ELSEIF vendorId <> vendorType THEN
		SELECT 2 AS StatusCode, 'The serial number does not belong to an appliance of this vendor.' AS ErrorMsg;
	ELSE
		SELECT 0 AS StatusCode, v.Name AS ErrorMsg, a.Serial, a.CommcellID, a.CommcellIP, a.Capacity,
				a.CommcellSerial, a.CommcellRegCode, v.Name AS Vendor
			FROM Appliances a JOIN SalesOrders s ON s.Id = a.SalesOrderId JOIN Vendors v ON v.Id = s.VendorId
			WHERE a.SalesOrderId = orderId ORDER BY a.Serial;
	END IF;
END //

-- The text of an XML value at the path, with its entities decoded.
CREATE OR REPLACE FUNCTION XmlValue(xml TEXT, path VARCHAR(255)) RETURNS TEXT DETERMINISTIC
	RETURN REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(ExtractValue(xml, path),
		'&lt;', '<'), '&gt;', '>'), '&quot;', '"'), '&apos;', ''''), '&amp;', '&') //

-- Stores the registration of <ROOT><USERINFO .../><APPLIANCE .../>...</ROOT> and each appliance's
-- CommCell details; answers StatusCode 0 and the sales order in ErrorMsg, or a non-zero StatusCode.
CREATE OR REPLACE PROCEDURE saveApplianceInfo(IN xml TEXT)
proc: BEGIN
	DECLARE total INT DEFAULT ExtractValue(xml, 'count(/ROOT/APPLIANCE)');
	DECLARE i INT DEFAULT 1;
	DECLARE serial VARCHAR(64);
	DECLARE orderId INT;
	DECLARE firstOrderId INT;
	DECLARE EXIT HANDLER FOR SQLEXCEPTION
	BEGIN
		ROLLBACK;
		SELECT -1 AS StatusCode, 'Database error while saving the registration.' AS ErrorMsg;
	END;
	START TRANSACTION;
	WHILE i <= total DO
		SET serial = XmlValue(xml, CONCAT('/ROOT/APPLIANCE[', i, ']/@serial'));
		SET orderId = NULL;
		SELECT a.SalesOrderId INTO orderId FROM Appliances a WHERE a.Serial = serial;
		IF orderId IS NULL THEN
			ROLLBACK;
			SELECT 1 AS StatusCode, CONCAT('The appliance ', serial, ' is not known.') AS ErrorMsg;
			LEAVE proc;
		END IF;
		SET firstOrderId = IFNULL(firstOrderId, orderId);
		UPDATE Appliances a SET
				a.CommcellID = XmlValue(xml, CONCAT('/ROOT/APPLIANCE[', i, ']/@commcell')),
				a.CommcellIP = XmlValue(xml, CONCAT('/ROOT/APPLIANCE[', i, ']/@ip')),
				a.CommcellSerial = XmlValue(xml, CONCAT('/ROOT/APPLIANCE[', i, ']/@swserial')),
				a.CommcellRegCode = XmlValue(xml, CONCAT('/ROOT/APPLIANCE[', i, ']/@swregcode'))
			WHERE a.Serial = serial;
		SET i = i + 1;
	END WHILE;
	IF firstOrderId IS NULL THEN
		ROLLBACK;
		SELECT 1 AS StatusCode, 'There is no appliance to register.' AS ErrorMsg;
		LEAVE proc;
	END IF;
	INSERT INTO ApplianceRegistrations (SalesOrderId, VendorType, CompanyName, Address, City, PostalCode, State,
			Country, FirstName, LastName, Email, Phone)
		VALUES (firstOrderId, XmlValue(xml, '/ROOT/USERINFO/@vendortype'),
			XmlValue(xml, '/ROOT/USERINFO/@companyname'), XmlValue(xml, '/ROOT/USERINFO/@commpanyaddress'),
			XmlValue(xml, '/ROOT/USERINFO/@commpanycity'), XmlValue(xml, '/ROOT/USERINFO/@commpanypostalcode'),
			XmlValue(xml, '/ROOT/USERINFO/@commpanystate'), XmlValue(xml, '/ROOT/USERINFO/@commpanycountry'),
			XmlValue(xml, '/ROOT/USERINFO/@firstname'), XmlValue(xml, '/ROOT/USERINFO/@lastname'),
			XmlValue(xml, '/ROOT/USERINFO/@emailid'), XmlValue(xml, '/ROOT/USERINFO/@phonenumber'));
	COMMIT;
	SELECT 0 AS StatusCode, s.SalesOrder AS ErrorMsg FROM SalesOrders s WHERE s.Id = firstOrderId;
END //

-- A new cloud request, status Submitted: one row RequestId, ErrorCode 0, ErrorStr.
CREATE OR REPLACE PROCEDURE CreateCloudRequest(IN requestType INT, IN commcellId VARCHAR(64),
		IN notifyEmails VARCHAR(1024), IN userName VARCHAR(128), IN firstName VARCHAR(128), IN lastName VARCHAR(128))
BEGIN
	DECLARE EXIT HANDLER FOR SQLEXCEPTION
		SELECT -1 AS RequestId, -1 AS ErrorCode, 'Database error while creating the request.' AS ErrorStr;
	INSERT INTO CloudRequests (RequestType, CommcellId, NotifyEmails, UserName, FirstName, LastName, Status)
		VALUES (requestType, commcellId, notifyEmails, userName, firstName, lastName, 'Submitted');
	SELECT LAST_INSERT_ID() AS RequestId, 0 AS ErrorCode, '' AS ErrorStr;
END //

-- Stores a name and value of a cloud request: one row ErrorCode, ErrorStr.
CREATE OR REPLACE PROCEDURE UpdateCloudRequestData(IN requestId INT, IN name VARCHAR(64), IN value TEXT)
BEGIN
	DECLARE EXIT HANDLER FOR SQLEXCEPTION
		SELECT -1 AS ErrorCode, 'Database error while storing the request data.' AS ErrorStr;
	IF NOT EXISTS (SELECT 1 FROM CloudRequests r WHERE r.RequestId = requestId) THEN
		SELECT 1 AS ErrorCode, CONCAT('There is no request ', IFNULL(requestId, 'NULL'), '.') AS ErrorStr;
	ELSE
		REPLACE INTO CloudRequestData (RequestId, Name, Value) VALUES (requestId, name, value);
		SELECT 0 AS ErrorCode, '' AS ErrorStr;
	END IF;
END //

CREATE OR REPLACE PROCEDURE getCountires()
BEGIN
	SELECT id, name FROM Countries ORDER BY name;
END //

CREATE OR REPLACE PROCEDURE getCommcellIDUpgradePhaseMap(IN commcellID VARCHAR(16))
BEGIN
	SELECT m.CommcellID, m.Phase FROM UpgradePhaseMap m WHERE m.CommcellID = commcellID;
END //

DELIMITER ;

USE metrics;

CREATE TABLE IF NOT EXISTS CommCells (
	ID INT PRIMARY KEY,
	CommCellID VARCHAR(16) NOT NULL,
	commcellname VARCHAR(128),
	version VARCHAR(32),
	IsChecked BOOLEAN NOT NULL DEFAULT FALSE,
	IsChargebackChecked BOOLEAN NOT NULL DEFAULT FALSE,
	customername VARCHAR(128),
	enabledservices VARCHAR(255),
	CommServGUID VARCHAR(64)
);

DELIMITER //

CREATE OR REPLACE PROCEDURE GATHERLOG_COMMCELLDETAILS(IN uniqID INT)
BEGIN
	SELECT version, ID, commcellname, IsChecked, IsChargebackChecked, CommCellID, customername,
			enabledservices, CommServGUID
		FROM CommCells WHERE ID = uniqID;
END //

DELIMITER ;
