/*
 * Reads application data for attendance statistics: ids of a user's applications within a date
 * window come from the apply DAO, while form values, either for a single application or as summed
 * durations, come from the form DAO.
 */
package com.ym.tlifang.service.approval;

import com.alibaba.dubbo.config.annotation.Service;
import com.ym.tlifang.Constants;
import com.ym.tlifang.approval.ApprovalUserApplyForm;
import com.ym.tlifang.dao.approval.ApprovalUserApplyDao;
import com.ym.tlifang.dao.approval.ApprovalUserApplyFormDao;
import com.ym.tlifang.service.AbstractBaseService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@Service(interfaceClass = ApprovalUserApplyFormService.class,timeout = 30000,retries = -1)
public class ApprovalUserApplyFormServiceImpl extends AbstractBaseService<ApprovalUserApplyForm, ApprovalUserApplyFormDao> implements ApprovalUserApplyFormService {

    @Autowired
    private ApprovalUserApplyDao approvalUserApplyDao;

    @Override
    public List<Long> getApplyIds(Long userId, Long companyId, String sign, String monthBegin, String nextMonthBegin) {
        return approvalUserApplyDao.findIds(userId, companyId, sign, monthBegin, nextMonthBegin);
    }

    @Override
    public List<String> findByApplyId(Long applyId, String type) {
        return dao.findValueByApplyIdAndType(applyId, type);
    }

    @Override
    public Integer countByApplyIds(List<Long> applyIds) {
        double total = 0;
        // Each duration value must parse as a decimal; a non-numeric value throws
        // NumberFormatException, and no total is returned.
        for (String duration : dao.findValueByApplyIdInAndType(applyIds, Constants.TemplateFormType.duration.getType())) {
            total += Double.parseDouble(duration);
        }
        // The cast truncates toward zero: values 1.5 and 2.5 give 4.0 and return 4, while 1.5 and
        // 1.0 give 2.5 and return 2; no values at all give 0.
        return (int) total;
    }
}
