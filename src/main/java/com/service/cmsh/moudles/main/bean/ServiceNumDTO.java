/*
 * Plain counter holder; Lombok's @Data supplies accessors, equals and hashCode, and counts never
 * set read as 0.
 */
package com.service.cmsh.moudles.main.bean;

import lombok.Data;

/**
 * Unprocessed counts of the member-service work lists.
 */
@Data
public class ServiceNumDTO {
    private int userAfterServiceUnprocessedNum;
    private int installSubmitNum;
    private int installSendedNum;
    private int repairSubmitNum;
    private int repairSendedNum;
    private int feedbackUnprocessedNum;
    private int complaintUnprocessedNum;
    private int userQuestionNum;
}
