/*
 * Holds one comment row for the comment list: its id, text, rating level, times, client type,
 * department and official replies, and a top flag, all kept as strings with plain getters and
 * setters.
 */
package com.eldero.android.product.component.lightapp;

public class CommentAppListEntity {
        /**
         * Times are plain strings with no parsing, so their format is whatever the source
         * supplies.
         */
        private String createtime;//评论时间
        /**
         * The activity reads this from the last loaded row as the load-more cursor, so every row
         * in the list needs it set.
         */
        private String commentid;//评论id
        private String replydepartment;//回复部门
        /**
         * Kept as a string; no numeric range is checked here.
         */
        private String level;//评价等级
        private String clienttype;//客户端类型
        private String replytime;//回复时间
        private String context;//评论内容
        private String officialreplytime;//官方回复时间
        private String lgname;
        private String servicedepartment;
        /**
         * Official reply text, shown alongside its own time in officialreplytime.
         */
        private String officialreply;//官方回复
        private String servicedepartmentreply;
        /**
         * Stored as a string rather than a boolean, so whatever value the data holds is kept as
         * is.
         */
        private String istop;

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        /**
         * Read by the activity's requestData on the last loaded row.
         */
        public String getCommentid() {
            return commentid;
        }

        public void setCommentid(String commentid) {
            this.commentid = commentid;
        }

        public String getReplydepartment() {
            return replydepartment;
        }

        public void setReplydepartment(String replydepartment) {
            this.replydepartment = replydepartment;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getClienttype() {
            return clienttype;
        }

        public void setClienttype(String clienttype) {
            this.clienttype = clienttype;
        }

        public String getReplytime() {
            return replytime;
        }

        public void setReplytime(String replytime) {
            this.replytime = replytime;
        }

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String getOfficialreplytime() {
            return officialreplytime;
        }

        public void setOfficialreplytime(String officialreplytime) {
            this.officialreplytime = officialreplytime;
        }

        public String getLgname() {
            return lgname;
        }

        public void setLgname(String lgname) {
            this.lgname = lgname;
        }

        public String getServicedepartment() {
            return servicedepartment;
        }

        public void setServicedepartment(String servicedepartment) {
            this.servicedepartment = servicedepartment;
        }

        public String getOfficialreply() {
            return officialreply;
        }

        public void setOfficialreply(String officialreply) {
            this.officialreply = officialreply;
        }

        public String getServicedepartmentreply() {
            return servicedepartmentreply;
        }

        public void setServicedepartmentreply(String servicedepartmentreply) {
            this.servicedepartmentreply = servicedepartmentreply;
        }

        public String getIstop() {
            return istop;
        }

        public void setIstop(String istop) {
            this.istop = istop;
        }

        /**
         * Lists every field with its value in quotes; a null field prints inside the quotes, e.g.
         * commentid='null'.
         */
        @Override
        public String toString() {
            return "CommentAppListEntity{" +
                    "createtime='" + createtime + '\'' +
                    ", commentid='" + commentid + '\'' +
                    ", replydepartment='" + replydepartment + '\'' +
                    ", level='" + level + '\'' +
                    ", clienttype='" + clienttype + '\'' +
                    ", replytime='" + replytime + '\'' +
                    ", context='" + context + '\'' +
                    ", officialreplytime='" + officialreplytime + '\'' +
                    ", lgname='" + lgname + '\'' +
                    ", servicedepartment='" + servicedepartment + '\'' +
                    ", officialreply='" + officialreply + '\'' +
                    ", servicedepartmentreply='" + servicedepartmentreply + '\'' +
                    ", istop='" + istop + '\'' +
                    '}';
        }
    }
