-- Stand-in for an HMI panel's project (not a real panel project): the sample remote.dat that the
-- device stand-in (standin.device.SampleProject) builds at run time and serves as the project zip.
-- Tables and columns are the ones the app reads (UserModel, control/*Bean, info/*, presenters,
-- OperateDeviceYun, YunFragment, DeviceDialog, OperateDeviceHistoryData).
-- Conventions: SceneControl.Id keys Picture/ControlStyle/Text (ControlId) and Point (ItemId);
-- SceneControl.Property is the row of the type's own table; *AddrID/Addr are Variant ids; an id of
-- 0 means "none"; colours are 'R+G+B'; per-state rows use CurState 0..n-1; TextLang.Language is
-- 1-based (1 English, 2 Chinese); picture paths are relative to the zip root.
-- Variables: 1 motor (bit), 2 temperature (INT16, 0.1 C), 3 speed (raw, shown x0.5 rpm),
-- 4 mode (0 stop, 1 run, 2 fault), 5 text (ASCII), 6 valve (bit), 7 screen request (Scene.Code),
-- 8 shapes request (bit), 9..14 pressure, flow, level, current, voltage, humidity (only logged in
-- the history). Variant.DataType: 0 bit, 1 UINT16, 2 INT16, 7 ASCII.

CREATE TABLE RemoteOption (CurLanguage INTEGER, WordSceneExAddr INTEGER, AutoClear INTEGER,
  BitSceneExAddr INTEGER, Condition INTEGER, AutoReset INTEGER, SceneIndex INTEGER,
  ClientPicture TEXT, ConnectPassword TEXT);
-- var 7 = a Scene.Code switches to that scene and is cleared to 65535; var 8 = 1 switches to scene 2
-- and is reset to 0; locked controls show img/lock.png over them
INSERT INTO RemoteOption VALUES (0, 7, 1, 8, 1, 1, 2, 'img/lock.png', '123456');

CREATE TABLE Scene (Id INTEGER PRIMARY KEY, Code INTEGER, BcgMode INTEGER, BcgColor TEXT,
  PicPath TEXT, Width INTEGER, Height INTEGER);
INSERT INTO Scene VALUES (1, 101, 0, '235+235+235', '', 800, 480), (2, 102, 1, '255+255+255', 'img/bg2.png', 800, 480);

CREATE TABLE Variant (Id INTEGER PRIMARY KEY, DataType INTEGER);
INSERT INTO Variant VALUES (1, 0), (2, 2), (3, 1), (4, 1), (5, 7), (6, 0), (7, 1), (8, 0),
  (9, 1), (10, 1), (11, 1), (12, 1), (13, 1), (14, 1);

CREATE TABLE SceneControl (Id INTEGER PRIMARY KEY, ScreenId INTEGER, Type INTEGER, ZValue REAL,
  PosX REAL, PosY REAL, RectW REAL, RectH REAL, Property INTEGER);
INSERT INTO SceneControl VALUES
  (1, 1, 107, 1, 10, 10, 300, 40, 1),     -- static text: title
  (25, 1, 107, 1, 320, 10, 110, 40, 2),   -- static text "RUNNING", shown while var 1 = 1 (Show 1)
  (13, 1, 23, 1, 440, 10, 130, 40, 1),    -- date
  (12, 1, 22, 1, 580, 10, 100, 40, 1),    -- time
  (14, 1, 24, 1, 690, 10, 100, 40, 1),    -- weekday
  (2, 1, 10, 2, 10, 60, 140, 60, 1),      -- bit button: toggles var 1
  (3, 1, 14, 2, 160, 60, 60, 60, 1),      -- bit lamp: var 1, twinkles (picture and text colour) while on
  (16, 1, 101, 2, 230, 60, 60, 60, 1),    -- GIF: plays while var 1 = 1
  (15, 1, 26, 2, 300, 60, 60, 60, 1),     -- picture display: var 6 (0 closed, 1 open)
  (17, 1, 100, 2, 370, 60, 60, 60, 0),    -- static picture
  (5, 1, 15, 2, 440, 60, 110, 60, 1),     -- multi-state lamp: var 4
  (6, 1, 16, 2, 560, 60, 110, 60, 1),     -- multi-state button: var 4, next state cyclic
  (7, 1, 17, 2, 10, 130, 140, 50, 1),     -- number display: var 2, 1 decimal, range colours
  (8, 1, 18, 2, 160, 130, 140, 50, 1),    -- number input: var 2, 0.0..100.0, its dialog shows the current value
  (11, 1, 17, 2, 310, 130, 140, 50, 2),   -- number display: var 3 x0.5 (ScaleTransform 1)
  (9, 1, 21, 2, 460, 140, 330, 30, 1),    -- bar: var 3, 0..2000
  (4, 1, 11, 2, 10, 190, 140, 60, 1),     -- word button: writes 1500 to var 3
  (23, 1, 11, 2, 160, 190, 140, 60, 2),   -- word button: writes 0 to var 3, locked to level 2
  (10, 1, 19, 2, 310, 190, 200, 50, 1),   -- ASCII display: var 5
  (20, 1, 20, 2, 520, 190, 200, 50, 1),   -- ASCII input: var 5, 16 chars
  (18, 1, 12, 2, 10, 260, 140, 60, 1),    -- screen button: to scene 2
  (19, 1, 13, 2, 160, 260, 110, 60, 1),   -- function button: HMI login (13)
  (21, 1, 13, 2, 280, 260, 110, 60, 2),   -- function button: HMI logout (14)
  (22, 1, 13, 2, 400, 260, 110, 60, 3),   -- function button: language 2 (23)
  (24, 1, 13, 2, 520, 260, 110, 60, 4),   -- function button: language 1 (23)
  (26, 1, 17, 2, 640, 260, 150, 50, 3),   -- number display: var 7 (screen request)
  (27, 1, 11, 2, 10, 330, 140, 60, 3),    -- word button: var 3 + 100 (up to 2000)
  (28, 1, 11, 2, 160, 330, 140, 60, 4),   -- word button: var 3 - 100 (down to 0)
  (29, 1, 11, 2, 310, 330, 140, 60, 5),   -- word button: type a value for var 3, 0..2000
  (43, 1, 14, 2, 460, 330, 140, 50, 2),   -- bit lamp: var 8 (shapes request)
  (30, 2, 107, 1, 10, 10, 300, 40, 3),    -- static text: title
  (31, 2, 65551, 1, 20, 70, 150, 90, 1),  -- rectangle
  (32, 2, 65562, 1, 190, 70, 150, 90, 1), -- round rectangle
  (33, 2, 65552, 1, 360, 70, 150, 90, 1), -- ellipse
  (34, 2, 65554, 1, 530, 70, 120, 90, 1), -- polygon (Point ItemId 34)
  (35, 2, 147, 1, 670, 70, 100, 90, 1),   -- regular hexagon
  (36, 2, 65563, 1, 20, 180, 120, 120, 1),-- fan/arc
  (37, 2, 65553, 1, 160, 200, 200, 40, 1),-- line with an arrow (Point 1 -> 2)
  (38, 2, 65555, 1, 380, 180, 150, 100, 1),-- fold line (Point ItemId 38)
  (39, 2, 65556, 1, 550, 180, 120, 100, 1),-- free line (Point ItemId 39)
  (40, 2, 65561, 1, 20, 320, 300, 100, 1),-- curve (Point ItemId 40)
  (44, 2, 17, 2, 340, 400, 120, 50, 4),   -- number display: var 7 (screen request)
  (41, 2, 12, 2, 480, 400, 140, 60, 2),   -- screen button: to scene 1
  (42, 2, 12, 2, 640, 400, 140, 60, 3);   -- screen button: back (previous scene)

-- Per-state resources
CREATE TABLE Picture (ControlId INTEGER, CurState INTEGER, Path TEXT, LibPath TEXT, Twinkle INTEGER);
INSERT INTO Picture VALUES
  (2, 0, '', NULL, 0), (2, 1, '', NULL, 0), (3, 0, '', NULL, 0), (3, 1, '', NULL, 1),
  (4, 0, '', NULL, 0), (23, 0, '', NULL, 0), (27, 0, '', NULL, 0), (28, 0, '', NULL, 0), (29, 0, '', NULL, 0),
  (5, 0, '', NULL, 0), (5, 1, '', NULL, 0), (5, 2, '', NULL, 0),
  (6, 0, '', NULL, 0), (6, 1, '', NULL, 0), (6, 2, '', NULL, 0),
  (7, 0, '', NULL, 0), (8, 0, '', NULL, 0), (11, 0, '', NULL, 0), (26, 0, '', NULL, 0), (44, 0, '', NULL, 0),
  (10, 0, '', NULL, 0), (20, 0, '', NULL, 0),
  (15, 0, 'img/valve_closed.png', NULL, 0), (15, 1, 'img/valve_open.png', NULL, 0),
  (17, 0, '', 'img/logo.png', 0),
  (18, 0, '', NULL, 0), (41, 0, '', NULL, 0), (42, 0, '', NULL, 0),
  (19, 0, '', NULL, 0), (21, 0, '', NULL, 0), (22, 0, '', NULL, 0), (24, 0, '', NULL, 0),
  (43, 0, '', NULL, 0), (43, 1, '', NULL, 0);

CREATE TABLE ControlStyle (ControlId INTEGER, CurState INTEGER, BcgColor TEXT, Pattern INTEGER, TextColor TEXT);
INSERT INTO ControlStyle VALUES
  (2, 0, '200+200+200', 1, '0+0+0'), (2, 1, '40+170+60', 1, '255+255+255'),
  (3, 0, '120+20+20', 1, '255+255+255'), (3, 1, '30+220+60', 1, '0+0+0'),
  (4, 0, '90+140+220', 1, '255+255+255'), (23, 0, '220+120+120', 1, '255+255+255'),
  (27, 0, '90+140+220', 1, '255+255+255'), (28, 0, '90+140+220', 1, '255+255+255'), (29, 0, '250+250+250', 1, '0+0+0'),
  (5, 0, '160+160+160', 1, '0+0+0'), (5, 1, '40+180+70', 1, '0+0+0'), (5, 2, '220+50+40', 1, '255+255+255'),
  (6, 0, '210+210+210', 1, '0+0+0'), (6, 1, '150+220+150', 1, '0+0+0'), (6, 2, '240+150+140', 1, '0+0+0'),
  (7, 0, '255+255+255', 1, '0+0+0'), (8, 0, '255+255+210', 1, '0+0+160'), (11, 0, '255+255+255', 1, '0+0+0'),
  (26, 0, '255+255+255', 1, '0+0+0'), (44, 0, '255+255+255', 1, '0+0+0'),
  (10, 0, '240+240+255', 1, '20+20+20'), (20, 0, '255+250+220', 1, '80+40+0'),
  (12, 0, '30+30+30', 1, '0+255+0'), (13, 0, '30+30+30', 1, '255+255+0'),
  (14, 0, '230+90+90', 1, '255+255+255'), (14, 1, '120+120+200', 1, '255+255+255'), (14, 2, '90+160+200', 1, '0+0+0'),
  (14, 3, '90+200+160', 1, '0+0+0'), (14, 4, '160+200+90', 1, '0+0+0'), (14, 5, '230+200+80', 1, '0+0+0'),
  (14, 6, '200+120+220', 1, '0+0+0'),
  (18, 0, '250+200+80', 1, '0+0+0'), (41, 0, '250+200+80', 1, '0+0+0'), (42, 0, '250+220+150', 1, '0+0+0'),
  (19, 0, '180+200+230', 1, '0+0+0'), (21, 0, '200+180+230', 1, '0+0+0'),
  (22, 0, '230+200+180', 1, '0+0+0'), (24, 0, '200+230+180', 1, '0+0+0'),
  (43, 0, '150+150+150', 1, '0+0+0'), (43, 1, '255+160+0', 1, '0+0+0');

CREATE TABLE Text (Id INTEGER PRIMARY KEY, ControlId INTEGER, CurState INTEGER, Bold INTEGER,
  Italic INTEGER, Underline INTEGER, Color TEXT, Distance INTEGER, Twinkle INTEGER, Position INTEGER);
INSERT INTO Text VALUES
  (1, 1, 0, 1, 0, 0, '0+0+0', 0, 0, 4), (2, 25, 0, 1, 0, 0, '0+130+0', 0, 0, 5),
  (3, 2, 0, 0, 0, 0, '0+0+0', 0, 0, 5), (4, 2, 1, 0, 0, 0, '255+255+255', 0, 0, 5),
  (5, 3, 0, 0, 0, 0, '255+255+255', 0, 0, 5), (6, 3, 1, 0, 0, 0, '0+0+0', 0, 1, 5),
  (7, 4, 0, 0, 0, 0, '255+255+255', 0, 0, 5), (8, 23, 0, 0, 0, 0, '255+255+255', 0, 0, 5),
  (9, 5, 0, 0, 0, 0, '0+0+0', 0, 0, 5), (10, 5, 1, 0, 0, 0, '0+0+0', 0, 0, 5), (11, 5, 2, 0, 0, 0, '255+255+255', 0, 0, 5),
  (12, 6, 0, 0, 0, 0, '0+0+0', 0, 0, 5), (13, 6, 1, 0, 0, 0, '0+0+0', 0, 0, 5), (14, 6, 2, 0, 0, 0, '0+0+0', 0, 0, 5),
  (15, 14, 0, 0, 0, 0, '255+255+255', 0, 0, 5), (16, 14, 1, 0, 0, 0, '255+255+255', 0, 0, 5),
  (17, 14, 2, 0, 0, 0, '0+0+0', 0, 0, 5), (18, 14, 3, 0, 0, 0, '0+0+0', 0, 0, 5), (19, 14, 4, 0, 0, 0, '0+0+0', 0, 0, 5),
  (20, 14, 5, 0, 0, 0, '0+0+0', 0, 0, 5), (21, 14, 6, 0, 0, 0, '0+0+0', 0, 0, 5),
  (22, 18, 0, 0, 0, 0, '0+0+0', 0, 0, 5), (23, 19, 0, 0, 0, 0, '0+0+0', 0, 0, 5), (24, 21, 0, 0, 0, 0, '0+0+0', 0, 0, 5),
  (25, 22, 0, 0, 0, 0, '0+0+0', 0, 0, 5), (26, 24, 0, 0, 0, 0, '0+0+0', 0, 0, 5),
  (27, 30, 0, 1, 0, 0, '0+0+0', 0, 0, 4), (28, 41, 0, 0, 0, 0, '0+0+0', 0, 0, 5), (29, 42, 0, 0, 0, 0, '0+0+0', 0, 0, 5),
  (30, 43, 0, 0, 0, 0, '0+0+0', 0, 0, 5), (31, 43, 1, 0, 0, 0, '0+0+0', 0, 0, 5),
  (32, 27, 0, 0, 0, 0, '255+255+255', 0, 0, 5), (33, 28, 0, 0, 0, 0, '255+255+255', 0, 0, 5), (34, 29, 0, 0, 0, 0, '0+0+0', 0, 0, 5);

CREATE TABLE TextLang (TextId INTEGER, Text TEXT, Language INTEGER, FontSize REAL);
INSERT INTO TextLang VALUES
  (1, 'Line 1 - Main', 1, 22), (1, '一号线 主画面', 2, 22), (2, 'RUNNING', 1, 18), (2, '运行中', 2, 18),
  (3, 'Motor OFF', 1, 16), (3, '电机 关', 2, 16), (4, 'Motor ON', 1, 16), (4, '电机 开', 2, 16),
  (5, 'OFF', 1, 14), (5, '关', 2, 14), (6, 'ON', 1, 14), (6, '开', 2, 14),
  (7, 'Speed 1500', 1, 16), (7, '速度 1500', 2, 16), (8, 'Speed 0', 1, 16), (8, '速度 0', 2, 16),
  (9, 'Stop', 1, 16), (9, '停止', 2, 16), (10, 'Run', 1, 16), (10, '运行', 2, 16), (11, 'Fault', 1, 16), (11, '故障', 2, 16),
  (12, 'Mode Stop', 1, 16), (12, '模式 停止', 2, 16), (13, 'Mode Run', 1, 16), (13, '模式 运行', 2, 16),
  (14, 'Mode Fault', 1, 16), (14, '模式 故障', 2, 16),
  (15, 'Sun', 1, 16), (15, '周日', 2, 16), (16, 'Mon', 1, 16), (16, '周一', 2, 16), (17, 'Tue', 1, 16), (17, '周二', 2, 16),
  (18, 'Wed', 1, 16), (18, '周三', 2, 16), (19, 'Thu', 1, 16), (19, '周四', 2, 16), (20, 'Fri', 1, 16), (20, '周五', 2, 16),
  (21, 'Sat', 1, 16), (21, '周六', 2, 16),
  (22, 'Shapes >', 1, 16), (22, '图形 >', 2, 16), (23, 'Login', 1, 16), (23, '登录', 2, 16),
  (24, 'Logout', 1, 16), (24, '注销', 2, 16), (25, '中文', 1, 16), (25, '中文', 2, 16),
  (26, 'English', 1, 16), (26, 'English', 2, 16),
  (27, 'Line 1 - Shapes', 1, 22), (27, '一号线 图形', 2, 22), (28, '< Main', 1, 16), (28, '< 主画面', 2, 16),
  (29, 'Back', 1, 16), (29, '返回', 2, 16), (30, 'Stay', 1, 14), (30, '停留', 2, 14), (31, 'To shapes', 1, 14), (31, '去图形', 2, 14),
  (32, 'Speed +100', 1, 16), (32, '速度 +100', 2, 16), (33, 'Speed -100', 1, 16), (33, '速度 -100', 2, 16),
  (34, 'Set speed', 1, 16), (34, '设定速度', 2, 16);

-- Conditions
CREATE TABLE BitCtrl (Id INTEGER PRIMARY KEY, Addr INTEGER, ValidState INTEGER);
INSERT INTO BitCtrl VALUES (1, 1, 1);
CREATE TABLE ValidLevelCtrl (Id INTEGER PRIMARY KEY, Level1 INTEGER, Level2 INTEGER, Level3 INTEGER,
  Level4 INTEGER, Level5 INTEGER, Level6 INTEGER, Level7 INTEGER, Level8 INTEGER);
INSERT INTO ValidLevelCtrl VALUES (1, 0, 1, 0, 0, 0, 0, 0, 0);
CREATE TABLE Show (Id INTEGER PRIMARY KEY, BitCtrlId INTEGER, ValidLvCtrlId INTEGER, WordCtrlId INTEGER);
INSERT INTO Show VALUES (1, 1, 0, 0);
CREATE TABLE VisibilityWordControl (Id INTEGER PRIMARY KEY, Addr INTEGER, Condition INTEGER,
  ValueRange INTEGER, ConditionValue TEXT, ValueMinLimit TEXT, ValueMaxLimit TEXT);
CREATE TABLE Advance (Id INTEGER PRIMARY KEY, InformAddr INTEGER, InformState INTEGER,
  InformRegAddr INTEGER, InformDatatype INTEGER, InformValue TEXT, BitCtrlId INTEGER,
  ValidLvCtrlId INTEGER, ShowInvalid INTEGER, ReqPassword INTEGER, PressTime INTEGER);
INSERT INTO Advance VALUES (1, 0, 0, 0, 0, '', 0, 1, 1, 0, 0);
-- RangeValue bounds are raw values (the number input shifts them by its DecimalDigits)
CREATE TABLE RangeValue (ID INTEGER PRIMARY KEY, IsVariableBound INTEGER, LowerBound TEXT,
  UperBound TEXT, LowerBoundAddrID INTEGER, UperBoundAddrID INTEGER);
INSERT INTO RangeValue VALUES (1, 0, '0', '1000', 0, 0), (2, 0, '0', '2000', 0, 0), (3, 0, '10', '40', 0, 0);
CREATE TABLE RangeDisplay (ID INTEGER PRIMARY KEY, RangeValueID INTEGER, InadequateTextClor TEXT,
  InadequateBackgroundColor TEXT, OverflowTextClor TEXT, OverflowBackgroundColor TEXT);
INSERT INTO RangeDisplay VALUES (1, 3, '255+255+255', '0+90+200', '255+255+255', '200+0+0');
CREATE TABLE ScaleTransform (ID INTEGER PRIMARY KEY, Gain REAL, Offset TEXT);
INSERT INTO ScaleTransform VALUES (1, 0.5, '0');

-- Control tables (row = SceneControl.Property)
CREATE TABLE ControlStaticText (Id INTEGER PRIMARY KEY, AllSame INTEGER, IfChangeLine INTEGER,
  Style INTEGER, BcgColor TEXT, Alpha INTEGER, Show INTEGER);
INSERT INTO ControlStaticText VALUES (1, 0, 0, 0, '255+255+255', 255, 0), (2, 0, 0, 1, '200+255+200', 255, 1),
  (3, 0, 0, 0, '255+255+255', 255, 0);

CREATE TABLE ControlBitButton (ID INTEGER PRIMARY KEY, Function INTEGER, FunctionStyle INTEGER,
  ExecEffect INTEGER, WriteAddrID INTEGER, IsMonitor INTEGER, MonitorAddrID INTEGER,
  IsAllLanguageSame INTEGER, AdvancedID INTEGER, ShowID INTEGER);
INSERT INTO ControlBitButton VALUES (1, 1, 0, 0, 1, 1, 1, 0, 0, 0);

CREATE TABLE ControlBitLamp (ID INTEGER PRIMARY KEY, MonitorAddrID INTEGER, BitIndex INTEGER,
  IsAllLanguageSame INTEGER, ShowID INTEGER);
INSERT INTO ControlBitLamp VALUES (1, 1, -1, 0, 0), (2, 8, -1, 0, 0);

CREATE TABLE ControlWordButton (ID INTEGER PRIMARY KEY, Function INTEGER, DataTypeIndex INTEGER,
  TriggerMode INTEGER, WriteAddrID INTEGER, InitValue TEXT, Minimum TEXT, Maximum TEXT,
  DecimalDigits INTEGER, DelayTime INTEGER, IsAllLanguageSame INTEGER, AdvancedID INTEGER, ShowID INTEGER);
-- Function: 1 write InitValue, 2 type a value, 4 add InitValue, 5 subtract InitValue
INSERT INTO ControlWordButton VALUES (1, 1, 0, 0, 3, '1500', '0', '2000', 0, 0, 0, 0, 0),
  (2, 1, 0, 0, 3, '0', '0', '2000', 0, 0, 0, 1, 0), (3, 4, 0, 0, 3, '100', '0', '2000', 0, 0, 0, 0, 0),
  (4, 5, 0, 0, 3, '100', '0', '2000', 0, 0, 0, 0, 0), (5, 2, 0, 0, 3, '0', '0', '2000', 0, 0, 0, 0, 0);

CREATE TABLE ControlScreenButton (ID INTEGER PRIMARY KEY, Function INTEGER, TriggerMode INTEGER,
  ScreenIndexInProject INTEGER, IsSwitchUserLevel INTEGER, UserLevelSwitchMode INTEGER,
  NewUserIndex INTEGER, IsAllLanguageSame INTEGER, AdvancedID INTEGER, ShowID INTEGER);
INSERT INTO ControlScreenButton VALUES (1, 1, 0, 2, 0, 0, 0, 0, 0, 0), (2, 1, 0, 1, 0, 0, 0, 0, 0, 0),
  (3, 2, 0, 0, 0, 0, 0, 0, 0, 0);

CREATE TABLE ControlFunctionButton (ID INTEGER PRIMARY KEY, Function INTEGER, Language INTEGER,
  IsAllLanguageSame INTEGER, AdvancedID INTEGER, ShowID INTEGER);
-- Language is the 0-based language index the button switches to
INSERT INTO ControlFunctionButton VALUES (1, 13, 0, 0, 0, 0), (2, 14, 0, 0, 0, 0), (3, 23, 1, 1, 0, 0),
  (4, 23, 0, 1, 0, 0);

CREATE TABLE ControlMultiStateLamp (ID INTEGER PRIMARY KEY, MonitorAddrID INTEGER,
  StatusValueMapType INTEGER, StatusMapValue TEXT, IsAllLanguageSame INTEGER, ShowID INTEGER);
INSERT INTO ControlMultiStateLamp VALUES (1, 4, 1, '0+1+2', 0, 0);

-- Function: 0 type an index, 1 write InitValue, 2 next, 3 previous, 4 next (cyclic), 5 previous (cyclic)
CREATE TABLE ControlMultiStateButton (ID INTEGER PRIMARY KEY, WriteAddrID INTEGER, MonitorAddrID INTEGER,
  StatusValueMapType INTEGER, StatusMapValue TEXT, Function INTEGER, InitValue TEXT,
  IsAllLanguageSame INTEGER, AdvancedID INTEGER, ShowID INTEGER);
INSERT INTO ControlMultiStateButton VALUES (1, 4, 4, 1, '0+1+2', 4, '0', 0, 0, 0);

CREATE TABLE ControlNumberDisplay (ID INTEGER PRIMARY KEY, DataTypeIndex INTEGER,
  DataDisplayTypeIndex INTEGER, MonitorAddrID INTEGER, FontSize INTEGER, TextAlginment INTEGER,
  TextHeaderStyle INTEGER, Digits INTEGER, DecimalDigits INTEGER, IsUseUnit INTEGER, UnitName TEXT,
  ScaleTransformID INTEGER, RangeDisplayID INTEGER, ShowID INTEGER);
INSERT INTO ControlNumberDisplay VALUES (1, 2, 0, 2, 20, 2, 1, 5, 1, 1, '°C', 0, 1, 0),
  (2, 0, 0, 3, 20, 2, 1, 5, 0, 1, ' rpm', 1, 0, 0), (3, 0, 0, 7, 20, 2, 1, 5, 0, 0, '', 0, 0, 0),
  (4, 0, 0, 7, 20, 2, 1, 5, 0, 0, '', 0, 0, 0);

CREATE TABLE ControlNumberInput (ID INTEGER PRIMARY KEY, DataTypeIndex INTEGER,
  DataDisplayTypeIndex INTEGER, IsPassWord INTEGER, WriteAddrID INTEGER, MonitorAddrID INTEGER,
  FontSize INTEGER, TextAlginment INTEGER, TextHeaderStyle INTEGER, Digits INTEGER,
  DecimalDigits INTEGER, IsUseUnit INTEGER, UnitName TEXT, AdvancedID INTEGER,
  IsKeyboardShowOriginalValue INTEGER, ScaleTransformID INTEGER, RangeDisplayID INTEGER,
  CheckRangeValueID INTEGER, ShowID INTEGER);
INSERT INTO ControlNumberInput VALUES (1, 2, 0, 0, 2, 2, 20, 2, 1, 5, 1, 1, '°C', 0, 1, 0, 0, 1, 0);

CREATE TABLE ControlASCIIDisplay (ID INTEGER PRIMARY KEY, MonitorAddrID INTEGER, FontSize INTEGER,
  TextAlginment INTEGER, IsLittleEndianDisplay INTEGER, IsPassword INTEGER, ShowID INTEGER);
INSERT INTO ControlASCIIDisplay VALUES (1, 5, 18, 2, 0, 0, 0);

CREATE TABLE ControlASCIIInput (ID INTEGER PRIMARY KEY, WriteAddrID INTEGER, IsMonitor INTEGER,
  MonitorAddrID INTEGER, FontSize INTEGER, TextAlginment INTEGER, Digits INTEGER,
  IsLittleEndianDisplay INTEGER, IsLittleEndianInput INTEGER, IsPassword INTEGER, AdvancedID INTEGER, ShowID INTEGER);
INSERT INTO ControlASCIIInput VALUES (1, 5, 1, 5, 18, 2, 16, 0, 0, 0, 0, 0);

-- Direction: 1 up, 2 down, 3 left, 4 right
CREATE TABLE ControlBarGraphic (ID INTEGER PRIMARY KEY, BackgroundColor TEXT, BarBackgroundColor TEXT,
  Pattern INTEGER, IsBackgroundTransparent INTEGER, Direction INTEGER, IsBipolarBar INTEGER,
  ThresholdValue TEXT, MonitorAddrID INTEGER, RangeValueID INTEGER, RangeDisplayID INTEGER, ShowID INTEGER);
INSERT INTO ControlBarGraphic VALUES (1, '225+225+225', '0+150+220', 1, 0, 4, 0, '0', 3, 2, 0, 0);

CREATE TABLE ControlTimeDisplay (ID INTEGER PRIMARY KEY, FormatIndex INTEGER, Fontsize REAL, TextAlginment INTEGER);
INSERT INTO ControlTimeDisplay VALUES (1, 1, 18, 2);
CREATE TABLE ControlDateDisplay (ID INTEGER PRIMARY KEY, FormatIndex INTEGER, SeparateIndex INTEGER,
  Fontsize REAL, TextAlginment INTEGER);
INSERT INTO ControlDateDisplay VALUES (1, 1, 2, 18, 2);
CREATE TABLE ControlWeekDisplay (ID INTEGER PRIMARY KEY, IsAllLanguageSame INTEGER);
INSERT INTO ControlWeekDisplay VALUES (1, 0);

CREATE TABLE ControlPictureDisplay (ID INTEGER PRIMARY KEY, IsBitStatus INTEGER, IsValueStatus INTEGER,
  IsAutoSwitchStatus INTEGER, IsPathStatus INTEGER, MonitorAddrID INTEGER, AutoSwitchPeriod INTEGER, ShowID INTEGER);
INSERT INTO ControlPictureDisplay VALUES (1, 1, 0, 0, 0, 6, 0, 0);
CREATE TABLE ControlGIFDisplay (ID INTEGER PRIMARY KEY, FileName TEXT, BitCtrlID INTEGER, ShowID INTEGER);
INSERT INTO ControlGIFDisplay VALUES (1, 'img/fan.gif', 1, 0);

-- Shapes and lines; Kind/LineType/PointStyle 0 = the plain style
CREATE TABLE Shape (Id INTEGER PRIMARY KEY, Alpha INTEGER, XRadius INTEGER, YRadius INTEGER, Kind INTEGER,
  LineType INTEGER, LineWidth INTEGER, LineColor TEXT, FillStyle INTEGER, BcgColor TEXT);
INSERT INTO Shape VALUES (1, 255, 0, 0, 0, 0, 2, '0+0+0', 1, '255+200+0'), (2, 255, 16, 16, 0, 0, 2, '0+0+0', 1, '0+200+120'),
  (3, 255, 0, 0, 0, 0, 2, '0+0+128', 1, '120+170+255'), (4, 255, 0, 0, 0, 0, 2, '128+0+0', 1, '255+120+160'),
  (5, 255, 0, 0, 0, 0, 2, '0+0+0', 1, '180+120+255');
CREATE TABLE ControlRect (Id INTEGER PRIMARY KEY, ShapeId INTEGER, Show INTEGER);
INSERT INTO ControlRect VALUES (1, 1, 0);
CREATE TABLE ControlRoundRect (Id INTEGER PRIMARY KEY, ShapeId INTEGER, Show INTEGER);
INSERT INTO ControlRoundRect VALUES (1, 2, 0);
CREATE TABLE ControlEllipse (Id INTEGER PRIMARY KEY, ShapeId INTEGER, Show INTEGER);
INSERT INTO ControlEllipse VALUES (1, 3, 0);
CREATE TABLE ControlPolygon (Id INTEGER PRIMARY KEY, ShapeId INTEGER, Show INTEGER);
INSERT INTO ControlPolygon VALUES (1, 4, 0);
CREATE TABLE ControlArc (Id INTEGER PRIMARY KEY, ShapeId INTEGER, Show INTEGER, StartAngle REAL, SpanAngle REAL);
INSERT INTO ControlArc VALUES (1, 5, 0, 30, 120);
CREATE TABLE ControlRegularPolygon (Id INTEGER PRIMARY KEY, Edge INTEGER, Alpha INTEGER, LineType INTEGER,
  LineWidth INTEGER, LineColor TEXT, Style INTEGER, BcgColor TEXT);
INSERT INTO ControlRegularPolygon VALUES (1, 6, 255, 0, 2, '0+0+0', 1, '0+180+180');

-- Type 0 draws nothing, 1 a solid line; ArrowStyle 1 (triangle) reads ArrowPt1..3, absolute scene
-- coordinates like Point
CREATE TABLE Line (Id INTEGER PRIMARY KEY, Alpha INTEGER, Type INTEGER, Width INTEGER, Color TEXT,
  ArrowStyle INTEGER, PointStyle INTEGER, ArrowPt1X TEXT, ArrowPt1Y TEXT, ArrowPt2X TEXT, ArrowPt2Y TEXT,
  ArrowPt3X TEXT, ArrowPt3Y TEXT, ArrowPt4X TEXT, ArrowPt4Y TEXT);
INSERT INTO Line VALUES (1, 255, 1, 3, '200+0+0', 1, 0, '360', '220', '346', '212', '346', '228', '0', '0'),
  (2, 255, 1, 3, '0+120+0', 0, 0, '0', '0', '0', '0', '0', '0', '0', '0'),
  (3, 255, 1, 2, '0+0+200', 0, 0, '0', '0', '0', '0', '0', '0', '0', '0'),
  (4, 255, 1, 3, '150+0+150', 0, 0, '0', '0', '0', '0', '0', '0', '0', '0');
CREATE TABLE ControlLine (Id INTEGER PRIMARY KEY, LineId INTEGER, BeginPoint INTEGER, EndPoint INTEGER, Show INTEGER);
INSERT INTO ControlLine VALUES (1, 1, 1, 2, 0);
CREATE TABLE ControlFoldLine (Id INTEGER PRIMARY KEY, LineId INTEGER, Show INTEGER);
INSERT INTO ControlFoldLine VALUES (1, 2, 0);
CREATE TABLE ControlFreeLine (Id INTEGER PRIMARY KEY, LineId INTEGER, Show INTEGER);
INSERT INTO ControlFreeLine VALUES (1, 3, 0);
CREATE TABLE ControlLineCircle (Id INTEGER PRIMARY KEY, LineId INTEGER, Show INTEGER);
INSERT INTO ControlLineCircle VALUES (1, 4, 0);
-- ItemId = SceneControl.Id; rows are read in Id order; Type 2 = the curve's control point
CREATE TABLE Point (Id INTEGER PRIMARY KEY, ItemId INTEGER, PosX TEXT, PosY TEXT, Type INTEGER);
INSERT INTO Point VALUES (1, 37, '160', '220', 0), (2, 37, '360', '220', 0),
  (3, 34, '590', '70', 0), (4, 34, '650', '160', 0), (5, 34, '530', '160', 0),
  (6, 38, '380', '280', 0), (7, 38, '430', '180', 0), (8, 38, '480', '280', 0), (9, 38, '530', '180', 0),
  (10, 39, '550', '230', 0), (11, 39, '570', '200', 0), (12, 39, '590', '250', 0), (13, 39, '610', '190', 0),
  (14, 39, '640', '240', 0), (15, 39, '670', '210', 0),
  (16, 40, '20', '410', 0), (17, 40, '95', '320', 2), (18, 40, '170', '410', 0), (19, 40, '245', '320', 2),
  (20, 40, '320', '410', 0);

-- HMI users: nobody logged in at start ("Default" 0); the supreme password works for any name
-- (Operation 1); Level1..8 are permission bits
CREATE TABLE HmiUserPassword ("Default" INTEGER, Highest TEXT, Operation INTEGER);
INSERT INTO HmiUserPassword VALUES (0, '888888', 1);
CREATE TABLE HmiUserPasswordSetting (Id INTEGER PRIMARY KEY, Name TEXT, Password TEXT, Level1 INTEGER,
  Level2 INTEGER, Level3 INTEGER, Level4 INTEGER, Level5 INTEGER, Level6 INTEGER, Level7 INTEGER, Level8 INTEGER);
INSERT INTO HmiUserPasswordSetting VALUES (1, 'admin', '111111', 1, 1, 1, 1, 1, 1, 1, 1),
  (2, 'operator', '222222', 1, 0, 0, 0, 0, 0, 0, 0);

-- History data: variables 2, 3 and 9..14
CREATE TABLE Hisdatacollectoritem (id INTEGER PRIMARY KEY, Addr INTEGER);
INSERT INTO Hisdatacollectoritem VALUES (1, 2), (2, 3), (3, 9), (4, 10), (5, 11), (6, 12), (7, 13), (8, 14);
CREATE TABLE Hisdatacollectoritemname (ItemId INTEGER, Name TEXT);
INSERT INTO Hisdatacollectoritemname VALUES (1, 'Temperature'), (2, 'Speed'), (3, 'Pressure'), (4, 'Flow'),
  (5, 'Level'), (6, 'Current'), (7, 'Voltage'), (8, 'Humidity');
