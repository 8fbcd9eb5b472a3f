select
    person_id,
    title
from {{ source('staging', 'course') }}
where person_id in (select id from {{ ref('dim_person') }})
