CREATE TABLE IF NOT EXISTS listener_config (
  listener_id VARCHAR(255) PRIMARY KEY,
  owner_branch VARCHAR(255) NOT NULL
);
