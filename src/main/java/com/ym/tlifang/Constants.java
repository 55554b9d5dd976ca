package com.ym.tlifang;

public class Constants {

    /**
     * redis key prefix of an agenda reminder, followed by the agenda id
     */
    public static final String SCHEDULE_AGENDA = "SCHEDULE_AGENDA_";

    /**
     * Agenda.recur
     */
    public enum LoopTaskType {
        noRepeat, everyday, weekly, manthly, yearly;

        public String getType() {
            return name();
        }
    }

    /**
     * Agenda.remind
     */
    public enum AgendaRemind {
        noRemind, going, tenMiuteAgo, halfHourAgo, oneHourAgo, oneDayAgo, twoDayAgo, onWeekAgo;

        public String getType() {
            return name();
        }
    }

    /**
     * ApprovalTemplate.sign
     */
    public enum AttendanceCount {
        leave, retroactive, overtime;

        public String getType() {
            return name();
        }
    }

    /**
     * type of an application's form item
     */
    public enum TemplateFormType {
        datetime, duration;

        public String getType() {
            return name();
        }
    }
}
