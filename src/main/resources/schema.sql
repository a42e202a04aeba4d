-- Every table of lorlator-core; each statement leaves an existing table alone.

CREATE TABLE IF NOT EXISTS role (role_id VARCHAR PRIMARY KEY, role_name VARCHAR);

CREATE TABLE IF NOT EXISTS role_access (role_id VARCHAR, feature_id INT, access_level INT, PRIMARY KEY (role_id, feature_id));

CREATE TABLE IF NOT EXISTS learning_event (event_name VARCHAR, target_object VARCHAR, qualifier VARCHAR, event_time TIMESTAMP);

CREATE TABLE IF NOT EXISTS news_article (article_id VARCHAR PRIMARY KEY, display_status VARCHAR NOT NULL DEFAULT '', public_article BOOLEAN, display_order INT, date_entered TIMESTAMP, expire_date TIMESTAMP NOT NULL, delete_date TIMESTAMP, to_desc_org BOOLEAN, poll BOOLEAN);

CREATE TABLE IF NOT EXISTS news_auto_filter (article_id VARCHAR, filter_type VARCHAR, filter_value VARCHAR, start_date TIMESTAMP, end_date TIMESTAMP);

CREATE TABLE IF NOT EXISTS module_session (session_id VARCHAR PRIMARY KEY, learning_id VARCHAR);

CREATE TABLE IF NOT EXISTS module_session_schedule_item (session_id VARCHAR, item_no INT, start_date TIMESTAMP, end_date TIMESTAMP, time_zone VARCHAR, start_utc TIMESTAMP, end_utc TIMESTAMP, PRIMARY KEY (session_id, item_no));

CREATE TABLE IF NOT EXISTS screen_layout (layout_id VARCHAR PRIMARY KEY, fixed_width INT NOT NULL DEFAULT 0);
